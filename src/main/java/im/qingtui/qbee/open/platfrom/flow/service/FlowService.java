/*
 * Static wrappers around the flow-management HTTP API. Each method sends its parameter object to
 * one endpoint from UrlConstant, together with the result of TokenUtils.getToken(), and then
 * decodes the returned BaseHttpVO into a typed result with converterToData and an anonymous
 * TypeReference. Endpoints that return lists are unwrapped through BaseList.getData. The class
 * keeps no state of its own, so calls need no order, though each one asks for the token again.
 * Queries go through GET, starting and completing tasks through POST, and closing an instance
 * through PUT.
 */
package im.qingtui.qbee.open.platfrom.flow.service;

import com.alibaba.fastjson.TypeReference;

import im.qingtui.qbee.open.platfrom.base.common.utils.HttpClientRequestUtils;
import im.qingtui.qbee.open.platfrom.base.common.utils.TokenUtils;
import im.qingtui.qbee.open.platfrom.base.model.vo.base.BaseHttpVO;
import im.qingtui.qbee.open.platfrom.base.model.vo.base.BaseId;
import im.qingtui.qbee.open.platfrom.base.model.vo.base.BaseList;
import im.qingtui.qbee.open.platfrom.base.model.vo.base.BasePage;
import im.qingtui.qbee.open.platfrom.flow.model.constant.UrlConstant;
import im.qingtui.qbee.open.platfrom.flow.model.param.BaseFlowPageListParam;
import im.qingtui.qbee.open.platfrom.flow.model.param.EndProcessInstanceParam;
import im.qingtui.qbee.open.platfrom.flow.model.param.FlowInstanceInfoParam;
import im.qingtui.qbee.open.platfrom.flow.model.param.GetFlowAllNodeParam;
import im.qingtui.qbee.open.platfrom.flow.model.param.GetFlowImageParam;
import im.qingtui.qbee.open.platfrom.flow.model.param.GetFlowNodeFormUrlParam;
import im.qingtui.qbee.open.platfrom.flow.model.param.GetFlowOpinionsParam;
import im.qingtui.qbee.open.platfrom.flow.model.param.InitiationProcessParam;
import im.qingtui.qbee.open.platfrom.flow.model.param.QueryBoEnAttrListParam;
import im.qingtui.qbee.open.platfrom.flow.model.param.QueryEntityDataParam;
import im.qingtui.qbee.open.platfrom.flow.model.param.QueryFlowBoEnListParam;
import im.qingtui.qbee.open.platfrom.flow.model.param.QueryProcInstDataParam;
import im.qingtui.qbee.open.platfrom.flow.model.param.TaskBatchCompleteParam;
import im.qingtui.qbee.open.platfrom.flow.model.param.TaskCompleteParam;
import im.qingtui.qbee.open.platfrom.flow.model.vo.BoEntityAttrVO;
import im.qingtui.qbee.open.platfrom.flow.model.vo.BoEntityReVO;
import im.qingtui.qbee.open.platfrom.flow.model.vo.FLowManageVO;
import im.qingtui.qbee.open.platfrom.flow.model.vo.FLowNodeVO;
import im.qingtui.qbee.open.platfrom.flow.model.vo.FlowImageVO;
import im.qingtui.qbee.open.platfrom.flow.model.vo.FlowInstanceVO;
import im.qingtui.qbee.open.platfrom.flow.model.vo.FlowNodeOuterFormVO;
import im.qingtui.qbee.open.platfrom.flow.model.vo.FlowOpinionsVO;
import im.qingtui.qbee.open.platfrom.flow.model.vo.RowVO;
import im.qingtui.qbee.open.platfrom.flow.model.vo.TaskBatchCompleteVO;

import java.util.HashMap;
import java.util.List;

/**
 * 流程管理 Service
 */
public final class FlowService {
    /**
     * The private constructor throws rather than staying empty, so that even a reflective call
     * cannot create an instance of this static-only holder.
     */
    private FlowService() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * 发起流程
     *
     * @param param 参数体
     * @return 流程实例 ID
     */
    public static String initiationProcess(InitiationProcessParam param) {
        // Starting an instance uses postRequest, while task completion below uses postRequestJson,
        // so the two send their parameter objects through different helpers.
        BaseHttpVO baseHttpVO = HttpClientRequestUtils.postRequest(UrlConstant.FLOW_RUNTIME_INSTANCE_START_URL, TokenUtils.getToken(), param);
        // The empty anonymous subclass of TypeReference fixes the target type at runtime, which is
        // how fastjson learns to decode the payload into a BaseId.
        BaseId data = HttpClientRequestUtils.converterToData(baseHttpVO, new TypeReference<BaseId>() {
        });
        // When converterToData yields no BaseId, null is returned instead of calling getId on
        // null, so callers must handle a null instance id.
        return data == null ? null : data.getId();
    }

    /**
     * 分页查询可发起流程
     *
     * @param param 参数体
     * @return 分页结果
     */
    public static BasePage<FLowManageVO> pageProcess(BaseFlowPageListParam param) {
        BaseHttpVO baseHttpVO = HttpClientRequestUtils.getRequest(UrlConstant.FLOW_RUNTIME_INSTANCE_PROCESS_URL, TokenUtils.getToken(), param);
        // The generic BasePage<FLowManageVO> survives erasure only because it is captured in the
        // anonymous TypeReference. A bare class literal would leave the page elements as untyped
        // JSON objects.
        return HttpClientRequestUtils.converterToData(baseHttpVO, new TypeReference<BasePage<FLowManageVO>>() {
        });
    }

    /**
     * 获取流程图
     *
     * @param param 参数体
     * @return 流程图信息
     */
    public static FlowImageVO getFlowImage(GetFlowImageParam param) {
        BaseHttpVO baseHttpVO = HttpClientRequestUtils.getRequest(UrlConstant.FLOW_RUNTIME_INSTANCE_BPM_URL, TokenUtils.getToken(), param);
        return HttpClientRequestUtils.converterToData(baseHttpVO, new TypeReference<FlowImageVO>() {
        });
    }

    /**
     * 查询流程审批意见
     *
     * @param param 参数体
     * @return 流程审批意见
     */
    public static List<FlowOpinionsVO> listFlowOpinions(GetFlowOpinionsParam param) {
        BaseHttpVO baseHttpVO = HttpClientRequestUtils.getRequest(UrlConstant.FLOW_RUNTIME_INSTANCE_FLOW_URL, TokenUtils.getToken(), param);
        // The server wraps list results in BaseList, so the list is decoded into that wrapper
        // first rather than straight into List<FlowOpinionsVO>.
        BaseList<FlowOpinionsVO> data = HttpClientRequestUtils.converterToData(baseHttpVO, new TypeReference<BaseList<FlowOpinionsVO>>() {
        });
        // The wrapper goes to BaseList.getData without a null test here, unlike initiationProcess.
        // How an empty or missing payload is turned into a list is decided by that method.
        return BaseList.getData(data);
    }

    /**
     * 查询我的待办
     *
     * @param param 参数体
     * @return 待办的表单任务数据
     */
    public static BasePage<RowVO> pageTodo(BaseFlowPageListParam param) {
        // This uses the same page parameter type as pageProcess, but a different endpoint and a
        // different row type.
        BaseHttpVO baseHttpVO = HttpClientRequestUtils.getRequest(UrlConstant.FLOW_RUNTIME_TASK_TODO_URL, TokenUtils.getToken(), param);
        return HttpClientRequestUtils.converterToData(baseHttpVO, new TypeReference<BasePage<RowVO>>() {
        });
    }

    /**
     * 提交流程节点信息
     *
     * @param param 参数体
     */
    public static void taskComplete(TaskCompleteParam param) {
        // The BaseHttpVO returned by the call is discarded, so this method reports nothing back.
        // Any failure only surfaces through whatever HttpClientRequestUtils does itself.
        HttpClientRequestUtils.postRequestJson(UrlConstant.FLOW_RUNTIME_TASK_COMPLETE_URL, TokenUtils.getToken(), param);
    }

    /**
     * 批量提交任务节点
     *
     * @param param 参数体
     * @return 批量提交结果
     */
    public static TaskBatchCompleteVO taskBatchComplete(TaskBatchCompleteParam param) {
        // This is the batch form of taskComplete. Unlike the single version, it decodes the
        // response into a TaskBatchCompleteVO that carries the outcome of the batch.
        BaseHttpVO baseHttpVO = HttpClientRequestUtils.postRequestJson(UrlConstant.FLOW_RUNTIME_TASK_COMPLETE_BATCH_URL, TokenUtils.getToken(), param);
        return HttpClientRequestUtils.converterToData(baseHttpVO, new TypeReference<TaskBatchCompleteVO>() {
        });
    }

    /**
     * 分页查询可管理流程
     *
     * @param param 参数体
     * @return 分页结果
     */
    public static BasePage<FLowManageVO> pageAuthConfigProcess(BaseFlowPageListParam param) {
        // The request and result types match pageProcess exactly. Only FLOW_AUTH_URL differs, so
        // the endpoint alone decides whether processes that can be started or processes that can
        // be managed are listed.
        BaseHttpVO baseHttpVO = HttpClientRequestUtils.getRequest(UrlConstant.FLOW_AUTH_URL, TokenUtils.getToken(), param);
        return HttpClientRequestUtils.converterToData(baseHttpVO, new TypeReference<BasePage<FLowManageVO>>() {
        });
    }

    /**
     * 查询流程中的所有节点
     *
     * @param param 参数体
     * @return 流程节点列表
     */
    public static List<FLowNodeVO> listFlowAllNode(GetFlowAllNodeParam param) {
        BaseHttpVO baseHttpVO = HttpClientRequestUtils.getRequest(UrlConstant.FLOW_NODE_LIST_URL, TokenUtils.getToken(), param);
        BaseList<FLowNodeVO> data = HttpClientRequestUtils.converterToData(baseHttpVO, new TypeReference<BaseList<FLowNodeVO>>() {
        });
        return BaseList.getData(data);
    }

    /**
     * 根据流程节点查询表单信息
     *
     * @param param 参数体
     * @return 表单信息
     */
    public static FlowNodeOuterFormVO getFlowAllNodeList(GetFlowNodeFormUrlParam param) {
        // This decodes a single FlowNodeOuterFormVO object rather than a BaseList, so the endpoint
        // is expected to answer with one form description per node query.
        BaseHttpVO baseHttpVO = HttpClientRequestUtils.getRequest(UrlConstant.FLOW_NODE_OUTER_URL, TokenUtils.getToken(), param);
        return HttpClientRequestUtils.converterToData(baseHttpVO, new TypeReference<FlowNodeOuterFormVO>() {
        });
    }

    /**
     * 查询流程实例
     *
     * @param param 参数体
     * @return 流程实例信息
     */
    public static List<FlowInstanceVO> listInstanceInfo(FlowInstanceInfoParam param) {
        BaseHttpVO baseHttpVO = HttpClientRequestUtils.getRequest(UrlConstant.FLOW_INSTANCE_INFO_URL, TokenUtils.getToken(), param);
        BaseList<FlowInstanceVO> data = HttpClientRequestUtils.converterToData(baseHttpVO, new TypeReference<BaseList<FlowInstanceVO>>() {
        });
        return BaseList.getData(data);
    }

    /**
     * 关闭/取消流程实例
     *
     * @param param 参数体
     */
    public static void closeInstance(EndProcessInstanceParam param) {
        // Closing goes through PUT, and like taskComplete it ignores the response.
        HttpClientRequestUtils.putRequest(UrlConstant.FLOW_INSTANCE_CLOSE_URL, TokenUtils.getToken(), param);
    }

    /**
     * 获取已绑定业务实体
     *
     * @param param 参数体
     * @return 业务实体
     */
    public static List<BoEntityReVO> listProcessBindBoEntity(QueryFlowBoEnListParam param) {
        BaseHttpVO baseHttpVO = HttpClientRequestUtils.getRequest(UrlConstant.FLOW_PROCESS_ENTITY_URL, TokenUtils.getToken(), param);
        BaseList<BoEntityReVO> data = HttpClientRequestUtils.converterToData(baseHttpVO, new TypeReference<BaseList<BoEntityReVO>>() {
        });
        return BaseList.getData(data);
    }

    /**
     * 根据流程查询已经绑定的业务实体属性配置
     *
     * @param param 参数体
     * @return 业务实体属性配置
     */
    public static List<BoEntityAttrVO> listProcessBindBoEntityAttr(QueryBoEnAttrListParam param) {
        BaseHttpVO baseHttpVO = HttpClientRequestUtils.getRequest(UrlConstant.FLOW_PROCESS_ENTITY_ATTR_URL, TokenUtils.getToken(), param);
        BaseList<BoEntityAttrVO> data = HttpClientRequestUtils.converterToData(baseHttpVO, new TypeReference<BaseList<BoEntityAttrVO>>() {
        });
        return BaseList.getData(data);
    }

    /**
     * 根据实体内容 id 查询已绑定的业务实体数据
     *
     * @param param 参数体
     * @return 业务实体数据列表
     */
    public static List<HashMap> listProcessBindBoEntityAttrData(QueryEntityDataParam param) {
        // The parameter type QueryEntityDataParam selects this overload when
        // listProcessBindBoEntityAttrData is called. Java resolves the overload from the static
        // type of the argument.
        BaseHttpVO baseHttpVO = HttpClientRequestUtils.getRequest(UrlConstant.FLOW_PROCESS_ENTITY_DATA_URL, TokenUtils.getToken(), param);
        // Rows are decoded as raw HashMaps because the attribute set varies by bound entity, so
        // callers read fields by key without compile-time typing.
        BaseList<HashMap> data = HttpClientRequestUtils.converterToData(baseHttpVO, new TypeReference<BaseList<HashMap>>() {
        });
        return BaseList.getData(data);
    }

    /**
     * 根据流程实例查询已绑定的业务实体数据
     *
     * @param param 参数体
     * @return 业务实体数据列表
     */
    public static List<HashMap> listProcessBindBoEntityAttrData(QueryProcInstDataParam param) {
        // This overload is chosen for a QueryProcInstDataParam. It is the only method here that
        // calls getRequestJson instead of getRequest, although it still decodes the same
        // BaseList<HashMap> shape as the overload above.
        BaseHttpVO baseHttpVO = HttpClientRequestUtils.getRequestJson(UrlConstant.FLOW_PROCESS_ENTITY_PROC_URL, TokenUtils.getToken(), param);
        BaseList<HashMap> data = HttpClientRequestUtils.converterToData(baseHttpVO, new TypeReference<BaseList<HashMap>>() {
        });
        return BaseList.getData(data);
    }
}
