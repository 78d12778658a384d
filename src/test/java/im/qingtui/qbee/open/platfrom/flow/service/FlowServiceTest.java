/*
 * Runs the flow service end to end against a local Python server process that is started once for
 * the class. startServer sets the domain, appId and secret properties that the request and token
 * utilities read, so it must run first. The tests build their parameters with param, find to-do
 * tasks with taskOf, then start, complete, query and close instances and check the values
 * returned.
 */
package im.qingtui.qbee.open.platfrom.flow.service;

import com.alibaba.fastjson.JSON;

import im.qingtui.qbee.open.platfrom.flow.model.param.*;
import im.qingtui.qbee.open.platfrom.flow.model.vo.*;
import org.junit.*;

import java.util.*;

import static im.qingtui.qbee.open.platfrom.flow.service.FlowService.*;
import static org.junit.Assert.*;

/** 流程管理 Service 测试 */
public class FlowServiceTest {
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Stderr is discarded so it never has to be drained; the first line on stdout must be the
        // port number that the domain URL is built from.
        server = new ProcessBuilder("python3", "stubs/flow_server.py").redirectError(ProcessBuilder.Redirect.DISCARD).start();
        System.setProperty("qbee.domain", "http://127.0.0.1:" + new Scanner(server.getInputStream()).nextLine());
        System.setProperty("qbee.appId", "demo");
        System.setProperty("qbee.secret", "demo-secret");
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    private static <T> T param(Class<T> type, String json, Object... args) {
        // The fragment is formatted and then wrapped in braces, and fastjson's lenient parsing
        // accepts its unquoted keys and single quotes; for example ("id:'%s'", "7") parses
        // {id:'7'}.
        return JSON.parseObject(String.format("{" + json + "}", args), type);
    }

    private static String taskOf(String userId, String procInstId) {
        // Only the first page of up to 99 rows is searched, and get() throws if it holds no task
        // for the instance.
        List<RowVO> todo = pageTodo(param(BaseFlowPageListParam.class, "userId:'%s',pageNo:1,pageSize:99", userId)).getList();
        return todo.stream().filter(row -> row.getProcInstId().equals(procInstId)).map(RowVO::getTaskId).findFirst().get();
    }

    @Test
    public void leaveMovesOnWhenCompletedAndStopsWhenClosed() {
        String id = initiationProcess(param(InitiationProcessParam.class, "processKey:'leave',userId:'u1'"));
        taskComplete(param(TaskCompleteParam.class, "taskId:'%s',userId:'u2',opinion:'同意'", taskOf("u2", id)));
        FlowImageVO image = getFlowImage(param(GetFlowImageParam.class, "procInstId:'%s'", id));
        // One assert checks both values: after u2 completes the task, apply and leader are passed
        // and hr is the current node.
        assertEquals("[apply, leader] hr", image.getPassedNodeKeys() + " " + image.getCurrentNodeKey());
        assertEquals("同意", listFlowOpinions(param(GetFlowOpinionsParam.class, "procInstId:'%s'", id)).get(0).getOpinion());
        closeInstance(param(EndProcessInstanceParam.class, "procInstId:'%s',userId:'u1'", id));
        assertEquals("closed", listInstanceInfo(param(FlowInstanceInfoParam.class, "userId:'u1'")).get(0).getStatus());
    }

    @Test
    public void expenseBatchCompletesAndKeepsItsFormAsEntityData() {
        String id = initiationProcess(param(InitiationProcessParam.class, "processKey:'expense',userId:'u5',formData:{amount:100}"));
        String taskId = taskOf("u3", id);
        // The id 'x' is expected in failIds while the real task id succeeds.
        TaskBatchCompleteVO result = taskBatchComplete(param(TaskBatchCompleteParam.class, "taskIds:['%s','x'],userId:'u3'", taskId));
        assertEquals("[" + taskId + "] [x]", result.getSuccessIds() + " " + result.getFailIds());
        assertEquals("expense_form", listProcessBindBoEntity(param(QueryFlowBoEnListParam.class, "processKey:'expense'")).get(0).getEntityId());
        assertEquals("金额", listProcessBindBoEntityAttr(param(QueryBoEnAttrListParam.class, "processKey:'expense',entityId:'expense_form'")).get(0).getAttrName());
        HashMap row = listProcessBindBoEntityAttrData(param(QueryProcInstDataParam.class, "entityId:'expense_form',procInstId:'%s'", id)).get(0);
        assertEquals(100, row.get("amount"));
        // The row's id serves as the contentId, and this second lookup must return the same single
        // row.
        assertEquals(List.of(row), listProcessBindBoEntityAttrData(param(QueryEntityDataParam.class, "entityId:'expense_form',contentId:'%s'", row.get("id"))));
    }

    @Test
    public void readsProcessesAndNodes() {
        // With a page size of 1, page 2 holds u1's second process.
        assertEquals("expense", pageProcess(param(BaseFlowPageListParam.class, "userId:'u1',pageNo:2,pageSize:1")).getList().get(0).getProcessKey());
        assertEquals(1, pageAuthConfigProcess(param(BaseFlowPageListParam.class, "userId:'u2',pageNo:1,pageSize:9")).getList().size());
        assertEquals("财务审批", listFlowAllNode(param(GetFlowAllNodeParam.class, "processKey:'expense'")).get(1).getNodeName());
        assertEquals("/forms/expense/finance", getFlowAllNodeList(param(GetFlowNodeFormUrlParam.class, "processKey:'expense',nodeKey:'finance'")).getFormUrl());
    }

    @Test
    public void unknownProcessThrowsServerMessage() {
        InitiationProcessParam unknown = param(InitiationProcessParam.class, "processKey:'nope'");
        // A non-zero code must reach the caller as the server's message, which converterToData
        // raises.
        assertEquals("process nope not found", assertThrows(RuntimeException.class, () -> initiationProcess(unknown)).getMessage());
    }
}
