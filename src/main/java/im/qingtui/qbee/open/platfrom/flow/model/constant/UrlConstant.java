/*
 * Relative flow API paths with no host; HttpClientRequestUtils.send prepends the qbee.domain
 * property to such paths. By prefix they cover runtime instances and tasks, authorisation, nodes,
 * instance info and closing, and process entities.
 */
package im.qingtui.qbee.open.platfrom.flow.model.constant;

/** 流程接口地址 */
public interface UrlConstant {
    String FLOW_RUNTIME_INSTANCE_START_URL = "/flow/runtime/instance/start";
    String FLOW_RUNTIME_INSTANCE_PROCESS_URL = "/flow/runtime/instance/process";
    String FLOW_RUNTIME_INSTANCE_BPM_URL = "/flow/runtime/instance/bpm";
    String FLOW_RUNTIME_INSTANCE_FLOW_URL = "/flow/runtime/instance/flow";
    String FLOW_RUNTIME_TASK_TODO_URL = "/flow/runtime/task/todo";
    String FLOW_RUNTIME_TASK_COMPLETE_URL = "/flow/runtime/task/complete";
    /**
     * This path is the single-complete path followed by /batch.
     */
    String FLOW_RUNTIME_TASK_COMPLETE_BATCH_URL = "/flow/runtime/task/complete/batch";
    String FLOW_AUTH_URL = "/flow/auth";
    String FLOW_NODE_LIST_URL = "/flow/node/list";
    String FLOW_NODE_OUTER_URL = "/flow/node/outer";
    String FLOW_INSTANCE_INFO_URL = "/flow/instance/info";
    String FLOW_INSTANCE_CLOSE_URL = "/flow/instance/close";
    /**
     * The next three paths add the attr, data and proc suffixes to this entity path.
     */
    String FLOW_PROCESS_ENTITY_URL = "/flow/process/entity";
    String FLOW_PROCESS_ENTITY_ATTR_URL = "/flow/process/entity/attr";
    String FLOW_PROCESS_ENTITY_DATA_URL = "/flow/process/entity/data";
    String FLOW_PROCESS_ENTITY_PROC_URL = "/flow/process/entity/proc";
}
