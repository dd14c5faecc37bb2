// Stand-in for the app's backend (the gateways behind ApiConstants.gatewayUrl), which cannot be
// had here. A small HTTP server on 127.0.0.1 that answers each call with the envelope its caller's
// parser expects, built from the request and from what earlier calls stored. It keeps no business
// data of its own beyond the seed file.
//
// Start:  String base = BackendStub.start();   // e.g. "http://127.0.0.1:41234/"
//         ApiConstants.gatewayUrl = base;      // or PreferenceHelper.setSelectedUrl(base)
// The app's network layer (BaseManagment) sends every request to the host of the gateway URL,
// keeping its path and query, so all calls reach this server.
//
// Seed file: path from system property "stub.seed", default "stubs/backend/seed.json" (relative
// to the working directory). Format (JSON):
//   {"users": [
//      {"account": "sorter01",          // sign-in name (also read by the sign-in SDK stand-in)
//       "password": "Pass1234",         // sign-in password (sign-in SDK stand-in)
//       "pin": "sorter01_pin",          // user pin handed out at sign-in
//       "authority": {                  // answer of getAuthorityByAccountCodeNew (AuthorityVO)
//          "upgradeAuthorityId": "0000001000000000", // all '0' = no authority
//          "subAuthorityList": [                     // SubAuthorityVO list
//             {"authorityId": "0000001000000000",    // index of the '1' picks the module:
//                                                    // 6 = sorting centre (jdhelp_00008), 1/4 = TC,
//                                                    // 0 = multistage, 3 = install ... (menu CheckAuthotiryUtil)
//              "authorityData": "{}",                // module data string handed to the module
//              "code": 0}]}}]}
// When "authority" is missing, "authorities" (the subAuthorityList alone) is accepted and
// upgradeAuthorityId is made from the sub ids.
// "answers" (optional, beside "users"): {"<call name>": {fields}} is business data the backend
// holds for a call; the fields become the fields of that call's business result (e.g. "result").
//
// Protocols answered (the call's name is the "method" form field, the last path segment or the
// "Action" header):
//  * JSF gateway form POST (fields service, alias, method, param ...): WGResponse envelope
//    {"code":0,"msg":"成功","msgCode":"","data":"<inner JSON string>"}; inner is a business result
//    {"code":0,"resultCode":1,"retcode":0,"stateCode":0,"msg":"成功","message":"成功",
//     "errorMessage":"","success":true,"data":X} (X under "items" instead for the app web services,
//     service com.jd.app.ws.service.*; "code":1 for the transport, sign-in and booking services,
//     service com.jd.tms.*, com.jd.smc.*, com.jd.srm.*, whose callers read 1 as success; "resultCode":0 for
//     the large-delivery services com.jd.las.homegoodsnet.*, addedValue.*, serviceFeedBack.*, softPhone.*; the ECLP
//     business services com.jd.eclp.bbp.* and com.jd.eclp.master.* answer X itself as "data"; the TC
//     mobile services com.jd.transportation.mobile.api.service.* answer "code":200 with a list X (or a
//     page's rows) also as "listPage" (and "arrayListPage", the business bill DTO's name) and its size
//     as "count", an object X's fields also at the top; for
//     the install app services com.jd.las.im.appserver.* and the main menu's home and news services
//     com.jd.mrd.master.logistic.* an object X's fields are also the business result's own fields,
//     as their callers parse it as their bean).
//    For getAuthorityByAccountCodeNew the inner data is the AuthorityVO of the user named anywhere
//    in the request (account or pin), or an empty authority.
//  * LOP JSON POST (header LOP-DN, JSON array body): {"code":1,"message":"成功","data":X}.
//  * multipart upload: {"code":"0","msg":"成功","data":{"<file name>":"<url>"}}.
//  * other JSON POST with a path: the inner business result itself.
//  * XML <ResultSet> POST (the large-delivery calls, named by the "Action" header, e.g. UploadReceiveOrder,
//    GET_POSTER_TASKS_SAFETY): <ResultSet><ResultCode>1</ResultCode><ResultText>成功</ResultText>
//    [rows]<TotalCount>n</TotalCount></ResultSet> (1 is success for LargedeliveryHtttpCallBack). A call whose
//    name's first word (split at "_" or a capital) is a query verb answers the rows stored under its noun
//    (GET_X_LIST -> X); any other call keeps the sent document as JSON under the call name (a "X_List" element
//    or repeated elements as an array) and answers no rows. Rows go into the request's first list element
//    (e.g. <PS_Orders_List/>), each as an element named like the list's items (or the list minus "_List"):
//    a row's fields are child elements. A handler may return the rows (a List) or the whole answer (a String).
//    Other XML bodies (JSON text sent as text/xml) are answered by the JSON rules below.
//  X by the call's name (verb + noun, e.g. saveTask, getTaskList): action verbs answer true and
//  keep the call's parameters under the call's name; for the noun, create verbs (save/add/submit
//  ...) add them to the noun's list, update verbs (update/modify/...) replace the stored item with
//  the same id-like field, delete verbs (delete/remove/cancel) drop it. Query verbs (get/query/
//  find/...) answer what is stored under the noun, shaped the way the callers parse it:
//   - a page object when the name has the word "Page" (selectXByPage, queryXPage, findPageX ...)
//     or the call has a paging argument next to its query (only paging fields, e.g. {"currentPage":1,
//     "pageSize":10}): {"currentPage":n,"pageSize":s,"totalRow":t,"totalPage":p,"result":[rows of
//     page n]}, echoing the request's paging key names (pageNo ...) and size (10 when none given);
//   - a list (JSON array) when the name looks like a list (List/All/...s);
//   - else the last stored object or an empty record; a record fetched by get/query/find/select/
//     ... carries the server-kept audit times createTime/updateTime (now when the record has none).
//  A few names do not show their shape; their callers' parsers fix it (LIST_CALLS, PAGE_CALLS).
//  receive/receiver are create verbs (receiverBizWorkOrder), notice acts (noticeTCChoiceSupplierCodes); an
//  action verb that is a noun too (notice, sign, check) before a name ending in List/Page is a query
//  (noticeSupplierDeliveryMessageList). check... calls whose callers parse the record or list checked, not a
//  yes/no, are queries (QUERY_CALLS; checkBookingNoExists answers null when nothing is stored).
//  Calls whose name is missing or fits neither kind get an error envelope (code -1, msg "未知接口").
//  Tests can add or override an answer with handle(method, handler) and read calls().
package com.jd.mrd.stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStub {

    /** Answers one call; return the value to put in "data" (null = default answer). */
    public interface Handler {
        Object answer(Call call);
    }

    /** One received call. */
    public static final class Call {
        public final String kind;          // "jsf", "lop", "upload", "json", "xml", "form"
        public final String method;        // call name, may be null
        public final String path;
        public final Map<String, String> headers;
        public final Map<String, String> form;   // form / multipart fields
        public final Object params;        // parsed "param" field or JSON body (JSONObject/JSONArray/String)
        public final List<String> files;   // uploaded file names
        public final String body;

        Call(String kind, String method, String path, Map<String, String> headers, Map<String, String> form,
             Object params, List<String> files, String body) {
            this.kind = kind;
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.form = form;
            this.params = params;
            this.files = files;
            this.body = body;
        }

        @Override
        public String toString() {
            return kind + ":" + method + " " + path;
        }
    }

    private static final String[] ACTION_VERBS = {"save", "add", "submit", "update", "rob", "delete", "del", "remove",
            "commit", "cancel", "upload", "insert", "create", "set", "bind", "unbind", "confirm", "do", "send",
            "modify", "finish", "sign", "accept", "apply", "report", "receive", "receiver", "notice", "complete", "start", "stop", "end",
            "push", "post", "put", "edit", "change", "reject", "refuse", "deal", "handle", "execute", "exec",
            "record", "register", "grab", "arrive", "depart", "supplement", "load", "unload", "transfer", "check",
            "begin"};

    private static final String[] QUERY_VERBS = {"get", "query", "find", "list", "select", "search", "fetch", "count",
            "scan", "is", "has", "show", "view", "read"};

    private static HttpServer server;
    private static String baseUrl;
    private static JSONObject seed;
    private static final Map<String, List<Object>> store = new ConcurrentHashMap<String, List<Object>>();
    private static final Map<String, Handler> handlers = new ConcurrentHashMap<String, Handler>();
    private static final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());

    private BackendStub() {
    }

    /** Starts the server (once) on a free port of 127.0.0.1 and returns its base URL ("http://127.0.0.1:port/"). */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            seed = loadSeed();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    serve(exchange);
                }
            });
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException("backend stub cannot start", e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
        }
    }

    /** Forgets stored data, recorded calls and handlers, and re-reads the seed file. */
    public static synchronized void reset() {
        store.clear();
        calls.clear();
        handlers.clear();
        seed = loadSeed();
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** Adds or replaces the answer ("data") for a call name. */
    public static void handle(String method, Handler handler) {
        handlers.put(method, handler);
    }

    /** Calls received so far, oldest first. */
    public static List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<Call>(calls);
        }
    }

    /** What the store holds under a call name or noun. */
    public static List<Object> stored(String key) {
        List<Object> list = store.get(key.toLowerCase(Locale.ROOT));
        return list == null ? Collections.<Object>emptyList() : new ArrayList<Object>(list);
    }

    // ------------------------------------------------------------------ seed

    private static JSONObject loadSeed() {
        File file = new File(System.getProperty("stub.seed", "stubs/backend/seed.json"));
        try {
            return JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static JSONArray users() {
        JSONArray users = seed == null ? null : seed.getJSONArray("users");
        return users == null ? new JSONArray() : users;
    }

    /** The seed user named in the call (account or pin equal to one of the call's strings). */
    static JSONObject findUser(Call call) {
        List<String> tokens = new ArrayList<String>();
        collectStrings(call.params, tokens);
        tokens.addAll(call.form.values());
        tokens.addAll(call.headers.values());
        for (Object o : users()) {
            JSONObject u = (JSONObject) o;
            for (String t : tokens) {
                if (t == null) {
                    continue;
                }
                String v = t.trim();
                if (v.equals(u.getString("account")) || v.equals(u.getString("pin"))) {
                    return u;
                }
            }
        }
        return null;
    }

    private static void collectStrings(Object value, List<String> out) {
        if (value instanceof String) {
            String s = (String) value;
            out.add(s);
            try {
                if (s.startsWith("{") || s.startsWith("[")) {
                    collectStrings(JSON.parse(s), out);
                }
            } catch (Exception e) {
                // plain text
            }
        } else if (value instanceof Map) {
            for (Object v : ((Map<?, ?>) value).values()) {
                collectStrings(v, out);
            }
        } else if (value instanceof List) {
            for (Object v : (List<?>) value) {
                collectStrings(v, out);
            }
        } else if (value != null && !(value instanceof Number) && !(value instanceof Boolean)) {
            out.add(String.valueOf(value));
        }
    }

    static JSONObject authorityOf(JSONObject user) {
        JSONObject vo = new JSONObject();
        if (user == null) {
            vo.put("upgradeAuthorityId", "0");
            vo.put("subAuthorityList", new JSONArray());
            return vo;
        }
        JSONObject auth = user.getJSONObject("authority");
        if (auth != null) {
            vo.putAll(auth);
        }
        JSONArray subs = vo.getJSONArray("subAuthorityList");
        if (subs == null) {
            subs = user.getJSONArray("authorities");
            vo.put("subAuthorityList", subs == null ? new JSONArray() : subs);
        }
        if (vo.getString("upgradeAuthorityId") == null) {
            StringBuilder id = new StringBuilder();
            for (Object o : vo.getJSONArray("subAuthorityList")) {
                String sid = ((JSONObject) o).getString("authorityId");
                if (sid == null) {
                    continue;
                }
                while (id.length() < sid.length()) {
                    id.append('0');
                }
                for (int i = 0; i < sid.length(); i++) {
                    if (sid.charAt(i) == '1') {
                        id.setCharAt(i, '1');
                    }
                }
            }
            vo.put("upgradeAuthorityId", id.length() == 0 ? "0" : id.toString());
        }
        return vo;
    }

    // ------------------------------------------------------------------ serving

    private static void serve(HttpExchange exchange) throws IOException {
        String answer;
        int status = 200;
        try {
            Call call = parse(exchange);
            calls.add(call);
            answer = answer(call);
        } catch (Exception e) {
            answer = errorEnvelope("stub error: " + e);
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (answer.startsWith("<") ? "text/xml" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private static Call parse(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> headers = new LinkedHashMap<String, String>();
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            if (!e.getValue().isEmpty()) {
                headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
            }
        }
        byte[] raw = readAll(exchange.getRequestBody());
        String contentType = headers.containsKey("content-type") ? headers.get("content-type") : "";
        String body = new String(raw, StandardCharsets.UTF_8);
        Map<String, String> form = new LinkedHashMap<String, String>();
        if (query != null) {
            form.putAll(decodeForm(query));
        }
        List<String> files = new ArrayList<String>();
        Object params = null;
        String kind;
        String lastSegment = path.substring(path.lastIndexOf('/') + 1);
        if (contentType.startsWith("multipart/form-data")) {
            kind = "upload";
            parseMultipart(body, contentType, form, files);
        } else if (contentType.contains("xml") || body.trim().startsWith("<")) {
            kind = "xml";
            params = body;
        } else if (contentType.contains("json") || body.trim().startsWith("{") || body.trim().startsWith("[")) {
            kind = headers.containsKey("lop-dn") ? "lop" : "json";
            try {
                params = JSON.parse(body);
            } catch (Exception e) {
                params = body;
            }
            if (params instanceof JSONObject && ((JSONObject) params).containsKey("method")) {
                kind = "jsf";
            }
        } else {
            form.putAll(decodeForm(body));
            kind = form.containsKey("method") ? "jsf" : "form";
        }
        String method;
        if ("jsf".equals(kind)) {
            if (params instanceof JSONObject) {
                JSONObject o = (JSONObject) params;
                for (String k : o.keySet()) {
                    form.put(k, o.getString(k));
                }
            }
            method = form.get("method");
            String p = form.get("param");
            if (p != null) {
                try {
                    params = JSON.parse(p);
                } catch (Exception e) {
                    params = p;
                    // arguments written one after another without brackets: {..},{..}
                    if (p.trim().startsWith("{") && p.trim().endsWith("}")) {
                        try {
                            params = JSON.parseArray("[" + p + "]");
                        } catch (Exception e2) {
                            // plain text
                        }
                    }
                }
            }
        } else if ("xml".equals(kind)) {
            method = headers.get("action");
            if (method == null) {
                Matcher m = Pattern.compile("<(?:Action|action)>([^<]+)</").matcher(body);
                method = m.find() ? m.group(1) : lastSegment;
            }
        } else if (form.containsKey("functionId")) {
            method = form.get("functionId");
        } else {
            method = lastSegment;
        }
        if (method != null && method.trim().isEmpty()) {
            method = null;
        }
        if (params == null && !form.isEmpty()) {
            params = new JSONObject(new LinkedHashMap<String, Object>(form));
        }
        return new Call(kind, method, path, headers, form, params, files, body);
    }

    // ------------------------------------------------------------------ answers

    private static String answer(Call call) {
        if (cashierCall(call)) {
            return cashierAnswer(call);
        }
        if ("upload".equals(call.kind)) {
            remember("upload", call.params);
            JSONObject data = new JSONObject();
            for (String f : call.files) {
                data.put(f, baseUrl + "files/" + f);
            }
            JSONObject r = new JSONObject(true);
            r.put("code", "0");
            r.put("msg", "成功");
            r.put("data", data);
            return json(r);
        }
        org.w3c.dom.Element resultSet = "xml".equals(call.kind) && call.method != null ? resultSet(call.body) : null;
        if (resultSet != null) {
            return xmlAnswer(call, resultSet);
        }
        if (call.method == null) {
            return errorEnvelope("未知接口");
        }
        Object data;
        Handler handler = handlers.get(call.method);
        boolean known = true;
        if (handler != null) {
            data = handler.answer(call);
        } else if (call.method.endsWith("getAuthorityByAccountCodeNew")) {
            data = authorityOf(findUser(call));
        } else {
            Object[] generic = generic(call);
            known = generic != null;
            data = known ? generic[0] : null;
        }
        if (!known) {
            return errorEnvelope("未知接口: " + call.method);
        }
        if ("lop".equals(call.kind)) {
            JSONObject r = new JSONObject(true);
            r.put("code", 1);
            r.put("message", "成功");
            r.put("data", data);
            return json(r);
        }
        JSONObject inner = new JSONObject(true);
        inner.put("code", tmsService(call) ? 1 : tcService(call) ? 200 : 0);
        inner.put("resultCode", lasResultZeroService(call) ? 0 : 1);
        inner.put("retcode", 0);
        inner.put("stateCode", 0);
        inner.put("msg", "成功");
        inner.put("message", "成功");
        inner.put("errorMessage", "");
        inner.put("success", true);
        JSONObject answers = seed == null ? null : seed.getJSONObject("answers");
        if (data instanceof JSONObject && call.method.endsWith("getAuthorityByAccountCodeNew")) {
            // the business result is the AuthorityVO itself
            inner.putAll((JSONObject) data);
        } else if (handler == null && answers != null && answers.getJSONObject(call.method) != null) {
            // what the backend holds for this call, as the fields of the business result
            inner.putAll(answers.getJSONObject(call.method));
        } else {
            inner.put(itemsService(call) ? "items" : "data", data);
            if (tcService(call)) {
                // the TC mobile services answer rows as "listPage" with their number "count", a bean's fields at the top
                JSONArray rows = data instanceof JSONArray ? (JSONArray) data : data instanceof JSONObject
                        && ((JSONObject) data).get("result") instanceof JSONArray ? ((JSONObject) data).getJSONArray("result") : null;
                if (rows != null) {
                    inner.put("listPage", rows);
                    // the business bill DTO (getPurchaseOrders, getRejectBills, getTcBills) names its rows by its accessors
                    inner.put("arrayListPage", rows);
                    inner.put("count", data instanceof JSONArray ? rows.size() : ((JSONObject) data).get("totalRow"));
                }
            }
            if (data instanceof JSONObject && (lasService(call) || tcService(call) || logisticService(call))) {
                // the install app services answer their result bean itself: X's fields are the business result's
                for (Map.Entry<String, Object> e : ((JSONObject) data).entrySet()) {
                    if (!inner.containsKey(e.getKey())) {
                        inner.put(e.getKey(), e.getValue());
                    }
                }
            }
        }
        if ("jsf".equals(call.kind) || "form".equals(call.kind)) {
            JSONObject r = new JSONObject(true);
            r.put("code", 0);
            r.put("msg", "成功");
            r.put("msgCode", "");
            r.put("data", eclpService(call) ? (data == null ? "" : json(data)) : json(inner));
            return json(r);
        }
        return json(inner);
    }

    /** The transport, sign-in and booking services (service com.jd.tms.*, com.jd.smc.*, com.jd.srm.*) tell
     *  success by the business code 1, not 0. */
    private static boolean tmsService(Call call) {
        return serviceIn(call, "com.jd.tms.", "com.jd.smc.", "com.jd.srm.");
    }

    /** The large-delivery services com.jd.las.homegoodsnet.*, addedValue.*, serviceFeedBack.*, softPhone.* tell
     *  success by resultCode 0 (their callers, LDRechargeHttpCallBack, read 0 as success). */
    private static boolean lasResultZeroService(Call call) {
        return serviceIn(call, "com.jd.las.homegoodsnet.", "com.jd.las.addedValue.", "com.jd.las.serviceFeedBack.",
                "com.jd.las.softPhone.");
    }

    /** The ECLP business services (com.jd.eclp.bbp.*, com.jd.eclp.master.*) answer X itself as the gateway's data. */
    private static boolean eclpService(Call call) {
        return serviceIn(call, "com.jd.eclp.bbp.", "com.jd.eclp.master.");
    }

    /** The TC mobile services (service com.jd.transportation.mobile.api.service.*) tell success by the business code
     *  200 and carry their fields at the top of the business result: rows as "listPage" and "count", a bean's fields. */
    private static boolean tcService(Call call) {
        return serviceIn(call, "com.jd.transportation.mobile.api.service.");
    }

    /** The install app services (service com.jd.las.im.appserver.*), whose callers parse the business result as their bean. */
    private static boolean lasService(Call call) {
        return serviceIn(call, "com.jd.las.im.appserver.");
    }

    /** The main menu's home and news services (service com.jd.mrd.master.logistic.*), whose callers parse the
     *  business result as their bean (ServiceData: newsList, serviceList, banners, next). */
    private static boolean logisticService(Call call) {
        return serviceIn(call, "com.jd.mrd.master.logistic.");
    }

    /** The app web services (service com.jd.app.ws.service.*) carry X under "items", not "data". */
    private static boolean itemsService(Call call) {
        return serviceIn(call, "com.jd.app.ws.service.");
    }

    /** Whether the call's gateway service (form field "service") starts with one of the prefixes. */
    private static boolean serviceIn(Call call, String... prefixes) {
        String service = call.form.get("service");
        for (String prefix : prefixes) {
            if (service != null && service.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** {data} for a call named like an action or a query; null when the name fits neither. */
    private static Object[] generic(Call call) {
        String method = call.method;
        String lower = method.toLowerCase(Locale.ROOT);
        String verb = null;
        boolean query = false;
        for (String v : QUERY_VERBS) {
            if (lower.startsWith(v) && (lower.length() == v.length() || Character.isUpperCase(method.charAt(v.length())))) {
                verb = v;
                query = true;
                break;
            }
        }
        if (verb == null) {
            for (String v : ACTION_VERBS) {
                if (lower.startsWith(v) && (lower.length() == v.length() || Character.isUpperCase(method.charAt(v.length())))) {
                    verb = v;
                    break;
                }
            }
        }
        if (verb == null) {
            return null;
        }
        String noun = noun(method.substring(verb.length()));
        if (!query && (in(method, QUERY_CALLS) || in(verb, NOUN_VERBS) && method.matches(".*(List|Page)(By[A-Z].*)?$"))) {
            // noticeXMessageList: the list of notices, not a notice sent; checkQueueExists: the queue itself
            query = true;
        }
        if (!query) {
            Object item = firstParam(call.params);
            remember(method, item);
            if (noun.length() > 0) {
                String key = noun.toLowerCase(Locale.ROOT);
                if (in(verb, CREATE_VERBS)) {
                    remember(noun, item);
                } else if (in(verb, UPDATE_VERBS)) {
                    removeMatching(key, item);
                    remember(noun, item);
                } else if (in(verb, DELETE_VERBS)) {
                    removeMatching(key, item);
                }
            }
            return new Object[]{Boolean.TRUE};
        }
        List<Object> items = noun.length() > 0 ? store.get(noun.toLowerCase(Locale.ROOT)) : null;
        List<Object> rows = new ArrayList<Object>();
        if (items != null) {
            synchronized (items) {
                rows.addAll(items);
            }
        }
        if (looksLikePage(method) || in(method, PAGE_CALLS) || pager(call.params) != null) {
            return new Object[]{page(call.params, rows)};
        }
        if (looksLikeList(method) || in(method, LIST_CALLS)) {
            JSONArray list = new JSONArray();
            list.addAll(rows);
            return new Object[]{list};
        }
        if (rows.isEmpty() && in(method, NONE_WHEN_EMPTY)) {
            return new Object[]{null};
        }
        Object record = rows.isEmpty() ? new JSONObject() : rows.get(rows.size() - 1);
        if (record instanceof JSONObject && in(verb, RECORD_VERBS)) {
            // the server keeps audit times on its records
            JSONObject copy = new JSONObject(true);
            copy.putAll((JSONObject) record);
            long now = System.currentTimeMillis();
            if (copy.get("createTime") == null) {
                copy.put("createTime", now);
            }
            if (copy.get("updateTime") == null) {
                copy.put("updateTime", copy.get("createTime"));
            }
            record = copy;
        }
        return new Object[]{record};
    }

    /** Query names whose callers parse a list although the name does not say so. */
    private static final String[] LIST_CALLS = {"queryAssignOrder", "queryCaptainOrganization", "getPopularCity",
            "getDeliveryTransportSheetInfo", "checkQueueExists"};

    /** Action verbs that are nouns too: followed by a name ending in List/Page they ask for that list. */
    private static final String[] NOUN_VERBS = {"notice", "sign", "check"};

    /** check... names whose callers parse the stored record or list checked, not a yes/no. */
    private static final String[] QUERY_CALLS = {"checkQueueExists", "checkBookingNoExists", "checkDeliveryCode",
            "checkReceiveInfoAndAddGoods", "checkPackageMeterageInfo", "checkRevokePickupStatus"};

    /** Query names whose callers read no stored record as none (null), e.g. no ongoing job. */
    private static final String[] NONE_WHEN_EMPTY = {"getOngoingCarriageVehicleJobByPin", "checkBookingNoExists"};

    /** Query names whose callers parse a page object although the name does not say so. */
    private static final String[] PAGE_CALLS = {"queryTcBookList", "queryMsBookList"};

    /** Verbs that fetch a stored record (not is/has/count/check ...). */
    private static final String[] RECORD_VERBS = {"get", "query", "find", "select", "search", "fetch", "show",
            "view", "read"};

    private static final String[] PAGE_NUMBER_KEYS = {"currentPage", "pageNo", "pageIndex", "pageNum", "pageStart",
            "page"};

    private static final String[] PAGE_KEYS = {"currentPage", "pageNo", "pageIndex", "pageNum", "pageStart", "page",
            "pageSize", "totalRow", "totalPage", "totalCount", "total", "result"};

    /** "selectXByPage", "queryXPage", "findPageX": the word Page in the name. */
    private static boolean looksLikePage(String method) {
        return method.matches("(page|.*Page)([A-Z].*)?");
    }

    /** The call's paging argument: one of two or more arguments, holding only paging fields. */
    private static JSONObject pager(Object params) {
        if (!(params instanceof JSONArray) || ((JSONArray) params).size() < 2) {
            return null;
        }
        for (Object o : (JSONArray) params) {
            if (!(o instanceof JSONObject) || ((JSONObject) o).isEmpty()) {
                continue;
            }
            JSONObject arg = (JSONObject) o;
            boolean onlyPaging = true;
            for (String k : arg.keySet()) {
                onlyPaging &= in(k, PAGE_KEYS);
            }
            if (onlyPaging && (arg.containsKey("pageSize") || numberKey(arg) != null)) {
                return arg;
            }
        }
        return null;
    }

    private static String numberKey(JSONObject o) {
        for (String k : PAGE_NUMBER_KEYS) {
            if (o.containsKey(k)) {
                return k;
            }
        }
        return null;
    }

    /** Page n of the rows, sized and keyed as the request asked (page 1 of 10 when it did not say). */
    private static JSONObject page(Object params, List<Object> rows) {
        JSONObject asked = pager(params);
        if (asked == null && params instanceof JSONObject) {
            asked = (JSONObject) params;
        } else if (asked == null && params instanceof JSONArray) {
            for (Object o : (JSONArray) params) {
                if (o instanceof JSONObject && (((JSONObject) o).containsKey("pageSize") || numberKey((JSONObject) o) != null)) {
                    asked = (JSONObject) o;
                    break;
                }
            }
        }
        String key = asked == null ? null : numberKey(asked);
        int number = Math.max(1, intOf(key == null ? null : asked.get(key), 1));
        int size = intOf(asked == null ? null : asked.get("pageSize"), 10);
        if (size <= 0) {
            size = 10;
        }
        int from = Math.min(rows.size(), (number - 1) * size);
        int to = Math.min(rows.size(), from + size);
        JSONArray result = new JSONArray();
        result.addAll(rows.subList(from, to));
        JSONObject page = new JSONObject(true);
        page.put("currentPage", number);
        if (key != null && !"currentPage".equals(key)) {
            page.put(key, number);
        }
        page.put("pageSize", size);
        page.put("totalRow", rows.size());
        page.put("totalPage", (rows.size() + size - 1) / size);
        page.put("result", result);
        return page;
    }

    private static int intOf(Object value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static final String[] CREATE_VERBS = {"save", "add", "submit", "insert", "create", "upload", "register",
            "record", "report", "apply", "post", "push", "send", "commit", "receive", "receiver"};

    private static final String[] UPDATE_VERBS = {"update", "modify", "edit", "change", "put", "set"};

    private static final String[] DELETE_VERBS = {"delete", "del", "remove", "cancel"};

    private static boolean in(String verb, String[] verbs) {
        for (String v : verbs) {
            if (v.equals(verb)) {
                return true;
            }
        }
        return false;
    }

    /** Drops stored items equal to the item, or sharing a value of one of its id-like fields. */
    private static void removeMatching(String key, Object item) {
        List<Object> list = store.get(key);
        if (list == null || item == null) {
            return;
        }
        synchronized (list) {
            for (java.util.Iterator<Object> it = list.iterator(); it.hasNext(); ) {
                Object stored = it.next();
                if (stored.equals(item) || sameId(stored, item)) {
                    it.remove();
                }
            }
        }
    }

    private static boolean sameId(Object a, Object b) {
        if (!(a instanceof Map) || !(b instanceof Map)) {
            return false;
        }
        for (Map.Entry<?, ?> e : ((Map<?, ?>) b).entrySet()) {
            String k = String.valueOf(e.getKey()).toLowerCase(Locale.ROOT);
            if ((k.equals("id") || k.endsWith("id") || k.endsWith("code") || k.endsWith("no")) && e.getValue() != null
                    && String.valueOf(e.getValue()).equals(String.valueOf(((Map<?, ?>) a).get(e.getKey())))) {
                return true;
            }
        }
        return false;
    }

    private static boolean looksLikeList(String method) {
        return method.matches(".*(List|Page|All|Items|Records|s)(By[A-Z].*)?$");
    }

    /** "TaskListByUser" -&gt; "Task", "Tasks" -&gt; "Task". */
    static String noun(String rest) {
        String n = rest.replaceAll("By[A-Z].*$", "");
        n = n.replaceAll("(List|Page|All|Info|Detail|Details|Items|Records)$", "");
        if (n.endsWith("s") && n.length() > 1) {
            n = n.substring(0, n.length() - 1);
        }
        return n;
    }

    private static Object firstParam(Object params) {
        if (params instanceof List && ((List<?>) params).size() == 1) {
            return ((List<?>) params).get(0);
        }
        return params;
    }

    private static void remember(String key, Object value) {
        String k = key.toLowerCase(Locale.ROOT);
        List<Object> list = store.get(k);
        if (list == null) {
            list = Collections.synchronizedList(new ArrayList<Object>());
            store.put(k, list);
        }
        list.add(value == null ? new JSONObject() : value);
    }

    // ------------------------------------------------------------------ payment cashier server
    // The payment cashier SDK's own server (RunningContext.URL_COUNTER, a billing service that isn't
    // rebuilt; the recharge screens point it at the gateway's host). The cashier posts its request
    // object as JSON to <server>/service/<call> and parses {"resultCode":c,"resultMsg":m,
    // "resultData":X,"resultCtrl":null} (PayProtocol: 0 success, a positive code a refusal whose
    // message the cashier shows). No payment is ever made here: every order stays unpaid.
    //  * preparePay: the order named by the request's payParam, not paid, payable from the account
    //    balance after the user confirms it on the cashier's page (PayCounterData);
    //  * any other call (pay, payConfirm, ...): refused, resultCode 1 "订单未支付".

    /** A call to the payment cashier's server: its addresses keep their path "/service/<call>". */
    private static boolean cashierCall(Call call) {
        return call.path.startsWith("/service/");
    }

    private static String cashierAnswer(Call call) {
        String name = call.path.substring(call.path.lastIndexOf('/') + 1);
        JSONObject request = call.params instanceof JSONObject ? (JSONObject) call.params : new JSONObject();
        JSONObject answer = new JSONObject(true);
        if ("preparePay".equals(name)) {
            answer.put("resultCode", 0);
            answer.put("resultMsg", "");
            answer.put("resultData", cashierOrder(request));
        } else {
            answer.put("resultCode", 1);
            answer.put("resultMsg", "订单未支付");
            answer.put("resultData", null);
        }
        answer.put("resultCtrl", null);
        return json(answer);
    }

    /** The unpaid order of a preparePay request (PayCounterData): its number and the balance channel. */
    private static JSONObject cashierOrder(JSONObject request) {
        JSONObject channel = new JSONObject(true);
        channel.put("id", "JDP_BALANCE");
        channel.put("desc", "余额");
        channel.put("needConfirm", true);
        JSONObject order = new JSONObject(true);
        order.put("orderNum", request.getString("payParam"));
        order.put("orderPayDesc", "待支付");
        JSONObject counter = new JSONObject(true);
        counter.put("payChannelList", new JSONArray().fluentAdd(channel));
        counter.put("defaultPayChannel", channel.getString("id"));
        counter.put("orderDisInfo", order);
        return counter;
    }

    // ------------------------------------------------------------------ XML <ResultSet> calls

    /** The root of a &lt;ResultSet&gt; request document (the large-delivery XML calls), or null for any other body. */
    private static org.w3c.dom.Element resultSet(String body) {
        if (body == null || !body.contains("<ResultSet")) {
            return null;
        }
        try {
            org.w3c.dom.Element root = javax.xml.parsers.DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder()
                    .parse(new org.xml.sax.InputSource(new java.io.StringReader(body))).getDocumentElement();
            return "ResultSet".equals(root.getTagName()) ? root : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** A &lt;ResultSet&gt; answer: ResultCode 1 (success), the rows in the request's first list element, TotalCount. */
    private static String xmlAnswer(Call call, org.w3c.dom.Element request) {
        String first = call.method.split("_|(?<=[a-z])(?=[A-Z])")[0];
        boolean query = in(first.toLowerCase(Locale.ROOT), QUERY_VERBS);
        Handler handler = handlers.get(call.method);
        Object given = handler == null ? null : handler.answer(call);
        if (given instanceof String) {
            return (String) given;
        }
        List<Object> rows = new ArrayList<Object>();
        if (given instanceof List) {
            rows.addAll((List<?>) given);
        } else if (query) {
            rows.addAll(stored(noun(call.method.substring(first.length()).replaceFirst("^_", ""))));
        } else if (handler == null) {
            remember(call.method, fromXml(request));
        }
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ResultSet>"
                + "<ResultCode>1</ResultCode><ResultText>成功</ResultText>");
        for (org.w3c.dom.Element list : xmlChildren(request)) {
            if (xmlList(list)) {
                List<org.w3c.dom.Element> items = xmlChildren(list);
                String item = items.isEmpty() ? list.getTagName().replaceFirst("_List$", "") : items.get(0).getTagName();
                out.append('<').append(list.getTagName()).append('>');
                for (Object row : rows) {
                    toXml(item, row, out);
                }
                out.append("</").append(list.getTagName()).append('>');
                break;
            }
        }
        return out.append("<TotalCount>").append(rows.size()).append("</TotalCount></ResultSet>").toString();
    }

    private static List<org.w3c.dom.Element> xmlChildren(org.w3c.dom.Element e) {
        List<org.w3c.dom.Element> kids = new ArrayList<org.w3c.dom.Element>();
        for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof org.w3c.dom.Element) {
                kids.add((org.w3c.dom.Element) n);
            }
        }
        return kids;
    }

    /** A list element: named X_List, or holding two or more elements of one name. */
    private static boolean xmlList(org.w3c.dom.Element e) {
        List<org.w3c.dom.Element> kids = xmlChildren(e);
        boolean same = kids.size() > 1;
        for (org.w3c.dom.Element k : kids) {
            same &= k.getTagName().equals(kids.get(0).getTagName());
        }
        return e.getTagName().endsWith("_List") || same;
    }

    /** Element to JSON: text for a leaf, an array for a list element, else an object of its children. */
    private static Object fromXml(org.w3c.dom.Element e) {
        List<org.w3c.dom.Element> kids = xmlChildren(e);
        if (xmlList(e)) {
            JSONArray a = new JSONArray();
            for (org.w3c.dom.Element k : kids) {
                a.add(fromXml(k));
            }
            return a;
        }
        if (kids.isEmpty()) {
            return e.getTextContent();
        }
        JSONObject o = new JSONObject(true);
        for (org.w3c.dom.Element k : kids) {
            o.put(k.getTagName(), fromXml(k));
        }
        return o;
    }

    /** JSON to element: an object's fields become child elements, a list's items elements named without "_List". */
    private static void toXml(String name, Object value, StringBuilder out) {
        out.append('<').append(name).append('>');
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                toXml(String.valueOf(e.getKey()), e.getValue(), out);
            }
        } else if (value instanceof List) {
            for (Object item : (List<?>) value) {
                toXml(name.replaceFirst("_List$", ""), item, out);
            }
        } else if (value != null) {
            out.append(String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        }
        out.append("</").append(name).append('>');
    }

    private static String json(Object o) {
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect, SerializerFeature.WriteMapNullValue);
    }

    private static String errorEnvelope(String msg) {
        JSONObject r = new JSONObject(true);
        r.put("code", -1);
        r.put("msg", msg);
        r.put("message", msg);
        r.put("msgCode", "-1");
        r.put("data", null);
        return json(r);
    }

    // ------------------------------------------------------------------ helpers

    private static Map<String, String> decodeForm(String text) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                map.put(k, v);
            } catch (Exception e) {
                // skip malformed pair
            }
        }
        return map;
    }

    private static void parseMultipart(String body, String contentType, Map<String, String> form, List<String> files) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!bm.find()) {
            return;
        }
        String boundary = "--" + bm.group(1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String head = part.substring(0, headerEnd);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                files.add(file.group(1));
            } else if (name.find()) {
                String value = part.substring(headerEnd + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                form.put(name.group(1), value);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        in.close();
        return bos.toByteArray();
    }

    /** Runs the stand-in alone: prints the base URL and serves until killed. */
    public static void main(String[] args) throws Exception {
        System.out.println(start());
        Thread.currentThread().join();
    }
}
