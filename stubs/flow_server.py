"""Stand-in for the workflow platform's open API server, in memory, on 127.0.0.1: prints the port it serves."""
import json
import sys
import uuid
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qsl, urlsplit

APPS = {"demo": "demo-secret"}
# key: (name, manager, nodes (key, name, assignee), bound entity (id, name, attributes))
PROCESSES = {
    "leave": ("请假", "u2", [("apply", "申请", None), ("leader", "主管审批", "u2"), ("hr", "人事审批", "u3")],
              ("leave_form", "请假单", [("days", "天数"), ("reason", "事由")])),
    "expense": ("报销", "u3", [("apply", "申请", None), ("finance", "财务审批", "u3")],
                ("expense_form", "报销单", [("amount", "金额")])),
}
tokens, instances, tasks, rows = set(), {}, {}, []


def find(table, key, what="process"):
    if key not in table:
        raise ValueError(f"{what} {key} not found")
    return table[key]


def process(p):
    return find(PROCESSES, p.get("processKey"))


def named(keys, records):
    return [dict(zip(keys, record)) for record in records]


def pick(inst, *keys):
    return {key: inst[key] for key in keys}


def page(items, p):
    size = int(p["pageSize"])
    return {"total": len(items), "list": items[(int(p["pageNo"]) - 1) * size:][:size]}


def flows(p, manager=None):
    return page([{"processKey": key, "processName": name} for key, (name, by, _, _) in PROCESSES.items() if manager in (None, by)], p)


def token(p):
    if (p.get("appId"), p.get("secret")) not in APPS.items():
        raise ValueError("wrong appId or secret")
    tokens.add(issued := uuid.uuid4().hex)
    return {"token": issued, "expiresIn": 7200}


def advance(inst):
    nodes = PROCESSES[inst["processKey"]][2]
    if len(inst["passedNodeKeys"]) == len(nodes):
        return inst.update(status="finished", currentNodeKey=None)
    inst["currentNodeKey"], inst["nodeName"], inst["assignee"] = nodes[len(inst["passedNodeKeys"])]
    inst["taskId"] = uuid.uuid4().hex
    tasks[inst["taskId"]] = inst


def start(p):
    name, _, nodes, entity = process(p)
    inst = {"procInstId": uuid.uuid4().hex, "processKey": p["processKey"], "processName": name, "userId": p["userId"],
            "status": "running", "passedNodeKeys": [nodes[0][0]], "opinions": []}
    instances[inst["procInstId"]] = inst
    advance(inst)
    rows.append((entity[0], {"id": uuid.uuid4().hex, "procInstId": inst["procInstId"], **json.loads(p.get("formData", "{}"))}))
    return {"id": inst["procInstId"]}


def complete(task_id, p):
    inst = find(tasks, task_id, "open task")
    if inst["assignee"] != p["userId"]:
        raise ValueError(f"task {task_id} is not yours")
    del tasks[task_id]
    inst["opinions"].append({"userId": p["userId"], "nodeName": inst["nodeName"], "opinion": p.get("opinion")})
    inst["passedNodeKeys"].append(inst["currentNodeKey"])
    advance(inst)
    return task_id


def complete_batch(p):
    result = {"successIds": [], "failIds": []}
    for task_id in p["taskIds"]:
        try:
            result["successIds"].append(complete(task_id, p))
        except ValueError:
            result["failIds"].append(task_id)
    return result


def close(p):
    inst = instances[p["procInstId"]]
    del tasks[inst["taskId"]]
    inst.update(status="closed", currentNodeKey=None)


def node_form(p):
    key = find({key: key for key, _, _ in process(p)[2]}, p.get("nodeKey"), "node")
    return {"nodeKey": key, "formUrl": f"/forms/{p['processKey']}/{key}"}


def entity_rows(p, field, param):
    return {"data": [row for entity_id, row in rows if entity_id == p.get("entityId") and row[field] == p.get(param)]}


ROUTES = {
    "/open/token": token,
    "/flow/runtime/instance/start": start,
    "/flow/runtime/instance/process": flows,
    "/flow/auth": lambda p: flows(p, p["userId"]),
    "/flow/runtime/task/todo": lambda p: page([pick(inst, "taskId", "procInstId", "processName", "nodeName")
        for inst in tasks.values() if inst["assignee"] == p["userId"]], p),
    "/flow/runtime/task/complete": lambda p: complete(p.get("taskId"), p),
    "/flow/runtime/task/complete/batch": complete_batch,
    "/flow/runtime/instance/bpm": lambda p: pick(instances[p["procInstId"]], "processKey", "passedNodeKeys", "currentNodeKey"),
    "/flow/runtime/instance/flow": lambda p: {"data": instances[p["procInstId"]]["opinions"]},
    "/flow/node/list": lambda p: {"data": named(("nodeKey", "nodeName"), process(p)[2])},
    "/flow/node/outer": node_form,
    "/flow/instance/info": lambda p: {"data": [pick(inst, "procInstId", "processKey", "status", "currentNodeKey")
        for inst in instances.values() if inst["userId"] == p["userId"]]},
    "/flow/instance/close": close,
    "/flow/process/entity": lambda p: {"data": named(("entityId", "entityName"), [process(p)[3]])},
    "/flow/process/entity/attr": lambda p: {"data": named(("attrKey", "attrName"), process(p)[3][2] if process(p)[3][0] == p.get("entityId") else [])},
    "/flow/process/entity/data": lambda p: entity_rows(p, "id", "contentId"),
    "/flow/process/entity/proc": lambda p: entity_rows(p, "procInstId", "procInstId"),
}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode()
        try:
            if url.path != "/open/token" and self.headers.get("token") not in tokens:
                raise ValueError("invalid token")
            p = json.loads(body) if "json" in self.headers.get("Content-Type", "") else dict(parse_qsl(body or url.query))
            reply = {"code": 0, "data": find(ROUTES, url.path, "path")(p)}
        except Exception as e:
            reply = {"code": 1, "message": str(e)}
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps(reply, ensure_ascii=False).encode())

    do_POST = do_PUT = do_GET


server = HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
print(server.server_address[1], flush=True)
server.serve_forever()
