// Stand-in for the app's backend (the gateways behind ApiConstants.gatewayUrl), which cannot be had here:
// a small HTTP server on 127.0.0.1 that answers each call with the envelope its caller parses, built from the
// request, from what earlier calls stored and from the seed file. It holds no fixed answers.
//
// Start: String base = BackendStub.start(); then point the gateway setting at it
// (PreferenceHelper.setSelectedUrl(base)); the network layer sends every request to that host, keeping its path.
//
// Seed file (system property "stub.seed", default stubs/backend/seed.json): {"users": [{"account", "password",
// "pin", "authorities": [{"authorityId": "0001", "authorityData": {module data}, "code": 0}] (or "authority": an
// AuthorityVO), "records": {"<call name>": X}}], "forecasts": {"<city>": {"now", "daily_forecast"}}, "bizTypes": {"<id>":
// "<name>"}, "products": {"<sku>": {"name", "price", "productType"}}}. The position of the '1' in an authority id picks
// the module (menu CheckAuthotiryUtil); authorityData is what that module's save class reads. "records" is what the
// backend holds for that user: a call naming the user (account or pin anywhere in the request) gets X (a query gets a
// list X as its first rows). A time from today is written "today+N[ HH:mm[:ss][-HH:mm:ss]]" (text; a window of that day) or "@today+N..." (milliseconds)
// and dated when the stand-in starts. "forecasts" feed the weather service (heweather/...); "bizTypes" are the work orders'
// business types; "products" are what the recharge service sells.
//
// A call's name is the form field "method", the "Action" header of an XML call or the last path segment. Its
// answer X comes, in this order, from a test's handle(name, handler), a built-in answer (CALLS: session keys,
// verification codes, fences, payments, sign-ins ...), the user's records, or the rules of its name (generic): the
// verb (leading, after "batch", or trailing as in carrierReceive; a bare verb acts on the service's entity) says
//  - query (get/query/find/...): what is held and stored under the noun (getTaskList -> "Task"), the rows that agree
//    with the query's filter fields (selected: plate, status, codes, time ranges): a page object when the
//    name or a paging argument says so (PAGE_CALLS), a list when it looks like one (LIST_CALLS), else the last
//    record (with audit times), the created record a sent number names, or an empty one (NONE_WHEN_EMPTY: none,
//    whatever number is sent);
//  - create/update/delete: add the argument as a record with id, create/update times and the fields the server
//    sets (SERVER_SETS) / replace the one with the same id-like field / drop it; X is that record where the caller
//    reads it (verb "create", RECORD_CALLS), else whether it was stored or dropped; other actions answer true;
//  - check/verify: whether a record stored under the noun holds what the call sends (a refusal, code -1, for
//    REFUSED_CHECKS); QUERY_CALLS are checks whose callers read the record checked.
// A name with no verb gets the error envelope "未知接口". X is then wrapped by the call's kind: gateway form/JSON
// {"code":0,"msg","msgCode","data":"<business result as text>"}, the business result {"code":0,"resultCode":1,
// "msg","success":true,"data":X,...} differing per service family (CODE_1, CODE_200, STATE_200, FIELDS_AT_TOP, BARE ...);
// LOP JSON {"code":1,"data":X} ({"code":"1","msg"} for LOP_TEXT_CODE); multipart uploads {"code":"0","data":
// {"<file>":"<url>","result":"true","imageUrl":"<url>"}} (or the built-in answer of the call's name; to the gateway,
// with its alias and appId fields: the gateway envelope around {"code":200,"data":true}); XML <ResultSet> calls
// (large delivery) ResultCode 1 with the rows of a query verb's noun (or of RECORD_CALLS, the rows they name, or the
// rows a built-in answer gives); a JSON body sent to their gateway handler under an Action gets X itself.
// The payment answers say unpaid until a test calls pay(order). Tests: handle(name, handler) adds or overrides an
// answer; calls() and stored(noun) show what reached the stand-in.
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
        sessionKeys.clear();
        paid.clear();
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
            return (JSONObject) fromToday(JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** A seed time written from the day the stand-in starts: "today", "today+N" or "today-N", with " HH:mm" or
     *  " HH:mm:ss" after it for a time of that day (and "-HH:mm:ss" after that, as text, for a window of that day). */
    private static final Pattern FROM_TODAY = Pattern.compile("(@?)today([+-]\\d+)?( \\d\\d:\\d\\d(:\\d\\d)?(-\\d\\d:\\d\\d(:\\d\\d)?)?)?");

    /** The seed with its times from today dated: as text "yyyy-MM-dd[ HH:mm[:ss]]", or as milliseconds (what a Long or
     *  Date field reads) where "@" comes first. */
    @SuppressWarnings("unchecked")
    private static Object fromToday(Object value) {
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                e.setValue(fromToday(e.getValue()));
            }
        } else if (value instanceof List) {
            for (java.util.ListIterator<Object> it = ((List<Object>) value).listIterator(); it.hasNext(); ) {
                it.set(fromToday(it.next()));
            }
        }
        Matcher time = value instanceof String ? FROM_TODAY.matcher((String) value) : null;
        if (time == null || !time.matches()) {
            return value;
        }
        String dated = java.time.LocalDate.now().plusDays(time.group(2) == null ? 0 : Long.parseLong(time.group(2)))
                + (time.group(3) == null ? "" : time.group(3));
        return time.group(1).isEmpty() ? dated : (Object) millisOf(dated, false);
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
        for (Object o : vo.getJSONArray("subAuthorityList")) {
            // authorityData is the module's data as text; the seed may write it as an object
            JSONObject sub = (JSONObject) o;
            if (sub.get("authorityData") != null && !(sub.get("authorityData") instanceof String)) {
                sub.put("authorityData", json(sub.get("authorityData")));
            }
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
                    // arguments written one after another without brackets: {..},{..} or "u1",2
                    if (p.contains(",")) {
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

    /** What a call whose name has no verb the stand-in knows gets: the error envelope "未知接口". */
    private static final Object UNKNOWN = new Object();

    /** A business refusal: the call got through and the backend says no (code -1, success false, the reason). */
    static final class Refusal {
        final String msg;

        Refusal(String msg) {
            this.msg = msg;
        }
    }

    private static String answer(Call call) {
        if (cashierCall(call)) {
            return cashierAnswer(call);
        }
        if ("upload".equals(call.kind)) {
            remember("upload", call.params);
            JSONObject data = new JSONObject();
            for (String f : call.files) {
                data.put(f, baseUrl + "files/" + f);
                // the image services' answer: whether the picture was kept and its address
                data.put("result", "true");
                data.put("imageUrl", baseUrl + "files/" + f);
                data.put("url", baseUrl + "files/" + f);
            }
            if (call.form.containsKey("alias") && call.form.containsKey("appId")) {
                // a multipart call to the gateway (司机签收, the site's photos): its business result, code 200 when a file came
                boolean kept = !call.files.isEmpty();
                JSONObject inner = new JSONObject(true);
                inner.put("code", kept ? 200 : -1);
                inner.put("msg", kept ? "成功" : "没有收到文件");
                inner.put("message", inner.get("msg"));
                inner.put("data", kept);
                return gatewayEnvelope(json(inner));
            }
            Handler named = call.method == null ? null
                    : handlers.containsKey(call.method) ? handlers.get(call.method) : CALLS.get(call.method);
            JSONObject r = new JSONObject(true);
            r.put("code", "0");
            r.put("msg", "成功");
            r.put("data", named != null ? named.answer(call) : data);
            return json(r);
        }
        org.w3c.dom.Element resultSet = "xml".equals(call.kind) && call.method != null ? resultSet(call.body) : null;
        if (resultSet != null) {
            return xmlAnswer(call, resultSet);
        }
        if (call.path.startsWith("/heweather/")) {
            return forecast(call.form.get("city"));
        }
        if (call.method == null) {
            return errorEnvelope("未知接口");
        }
        JSONObject sessionKey = sessionKeyAt(call.method);
        if (sessionKey != null) {
            // GET .../mvc/secret/jdAccount/<address>: a gateway envelope whose data is the session key
            return gatewayEnvelope(json(sessionKey));
        }
        Handler handler = handlers.containsKey(call.method) ? handlers.get(call.method) : CALLS.get(call.method);
        Object held = heldFor(findUser(call)).get(call.method);
        Object data = handler != null ? handler.answer(call)
                : held != null && !(held instanceof List && isQuery(call.method)) ? held : generic(call);
        if (data == UNKNOWN) {
            return errorEnvelope("未知接口: " + call.method);
        }
        Refusal no = data instanceof Refusal ? (Refusal) data : null;
        if ("xml".equals(call.kind) && call.body.trim().startsWith("{") && no == null) {
            // a JSON body sent to the large-delivery gateway handler under an Action: X itself
            return json(data);
        }
        if ("lop".equals(call.kind)) {
            JSONObject r = new JSONObject(true);
            boolean text = in(call.method, LOP_TEXT_CODE);
            r.put("code", text ? no == null ? "1" : "0" : no == null ? 1 : -1);
            r.put(text ? "msg" : "message", no == null ? "成功" : no.msg);
            r.put("data", no == null ? data : null);
            return json(r);
        }
        boolean bare = serviceIn(call, BARE) || serviceIn(call, BARE_QUERIES) && isQuery(call.method);
        if ((bare || serviceIn(call, GATEWAY_REFUSALS)) && no != null) {
            return errorEnvelope(no.msg);
        }
        JSONObject inner = businessResult(call, data, no);
        if ("jsf".equals(call.kind) || "form".equals(call.kind)) {
            return gatewayEnvelope(bare ? (data == null ? "" : json(data)) : json(inner));
        }
        return json(inner);
    }

    /** The gateway's envelope: {"code":0,"msg":"成功","msgCode":"","data":"<text>"}. */
    private static String gatewayEnvelope(String data) {
        JSONObject r = new JSONObject(true);
        r.put("code", 0);
        r.put("msg", "成功");
        r.put("msgCode", "");
        r.put("data", data);
        return json(r);
    }

    /** The business result around X, in the convention of the call's service family (FAMILIES below). */
    private static JSONObject businessResult(Call call, Object data, Refusal no) {
        JSONObject inner = new JSONObject(true);
        int ok = serviceIn(call, CODE_1) ? 1 : serviceIn(call, CODE_200) ? 200 : 0;
        String msg = no == null ? "成功" : no.msg;
        inner.put("code", no == null ? ok : -1);
        inner.put("resultCode", no != null ? -1 : in(call.method, RESULT_CODE_CALLS) ? data : serviceIn(call, RESULT_CODE_0) ? 0 : 1);
        inner.put("retcode", no == null ? 0 : -1);
        inner.put("stateCode", no == null ? (serviceIn(call, STATE_200) ? 200 : 0) : -1);
        inner.put("msg", msg);
        inner.put("message", msg);
        inner.put("errorMessage", no == null ? "" : msg);
        inner.put("success", no == null);
        if (no != null) {
            inner.put("data", null);
            return inner;
        }
        if (data instanceof JSONObject && "getAuthorityByAccountCodeNew".equals(call.method)) {
            // the business result is the AuthorityVO itself
            inner.putAll((JSONObject) data);
            return inner;
        }
        inner.put(serviceIn(call, ITEMS) ? "items" : "data", data);
        if (serviceIn(call, RESULT_JSON) && !isEmpty(data)) {
            inner.put("resultJson", json(data));
        }
        JSONArray rows = data instanceof JSONArray ? (JSONArray) data : data instanceof JSONObject
                && ((JSONObject) data).get("result") instanceof JSONArray ? ((JSONObject) data).getJSONArray("result") : null;
        if (rows != null && serviceIn(call, ROWS_AS_LIST_PAGE)) {
            inner.put("listPage", rows);
            // the business bill DTO (getPurchaseOrders, getRejectBills, getTcBills) names its rows by its accessors
            inner.put("arrayListPage", rows);
            inner.put("count", data instanceof JSONArray ? rows.size() : ((JSONObject) data).get("totalRow"));
        }
        if (data instanceof JSONObject && serviceIn(call, POS_PAY)) {
            inner.put("code", ((JSONObject) data).get("code"));
        }
        if (data instanceof JSONObject && serviceIn(call, FIELDS_AT_TOP)) {
            for (Map.Entry<String, Object> e : ((JSONObject) data).entrySet()) {
                if (!inner.containsKey(e.getKey())) {
                    inner.put(e.getKey(), e.getValue());
                }
            }
        }
        return inner;
    }

    /** No data: null, an empty list, or a record with no field but the audit times. */
    private static boolean isEmpty(Object data) {
        if (data instanceof Map) {
            for (Object k : ((Map<?, ?>) data).keySet()) {
                if (!"createTime".equals(k) && !"updateTime".equals(k)) {
                    return false;
                }
            }
            return true;
        }
        return data == null || data instanceof List && ((List<?>) data).isEmpty();
    }

    // Service families: the gateway form field "service" starts with one of the prefixes. A module's service that
    // answers in another convention than the default (code 0, X under "data") is added to the list that says how.

    /** Success is the business code 1: transport, sign-in, booking, the vehicle dictionary, the product price and the
     *  business hall's delivery check and address service. */
    private static final String[] CODE_1 = {"com.jd.tms.", "com.jd.smc.", "com.jd.srm.", "com.jd.etms.vts.ws.VtsQueryWS",
            "com.jd.lbs.product.inquiry.", "com.jd.bluedragon.preseparate.", "com.jd.lbs.jdlbsapi."};

    /** Success is the business code 200: the TC mobile services, the site (jdams) services, the integration reports and
     *  the package print service. */
    private static final String[] CODE_200 = {"com.jd.transportation.mobile.api.service.", "com.jd.las.jdams.",
            "com.jd.eclp.app.service.ReportDataService", "com.jd.bluedragon.distribution.print."};

    /** Success is the business stateCode 200 (InstallRequestSendHttp's default): the install engineer service (training,
     *  qualification). */
    private static final String[] STATE_200 = {"com.jd.las.im.appserver.service.engineer."};

    /** Success is resultCode 0 (LDRechargeHttpCallBack): the large-delivery home-goods, added-value, feedback and phone services. */
    private static final String[] RESULT_CODE_0 = {"com.jd.las.homegoodsnet.", "com.jd.las.addedValue.",
            "com.jd.las.serviceFeedBack.", "com.jd.las.softPhone.", "com.jd.app.jsf.service.AppDistributionCommonService"};

    /** An object X's fields are also the business result's own (its callers parse the result as their bean). */
    private static final String[] FIELDS_AT_TOP = {"com.jd.transportation.mobile.api.service.", "com.jd.las.jdams.",
            "com.jd.las.im.appserver.", "com.jd.mrd.master.logistic.", "com.jd.jr.pospay.", "com.jd.baozhang.",
            "com.jd.las.serviceFeedBack."};

    /** Rows (a list X or a page's rows) also as "listPage"/"arrayListPage" with their number as "count". */
    private static final String[] ROWS_AS_LIST_PAGE = {"com.jd.transportation.mobile.api.service.", "com.jd.ipc.vreturn."};

    /** The business code is X's own "code": the bank's point-of-sale payment services. */
    private static final String[] POS_PAY = {"com.jd.jr.pospay."};

    /** X under "items" instead of "data": the app web services. */
    private static final String[] ITEMS = {"com.jd.app.ws.service."};

    /** X itself is the gateway's data (no business result): the ECLP business services, the long-term bids' quotes, the
     *  large delivery's basic services (service categories, cancel reasons: their callers parse the data as the list). */
    private static final String[] BARE = {"com.jd.eclp.bbp.", "com.jd.eclp.master.", "com.jd.tms.bid.ws.BidQueryWS",
            "com.jd.las.basic."};

    /** A refusal is the gateway's error, as their callers check only the gateway's code: the install and repair services. */
    private static final String[] GATEWAY_REFUSALS = {"com.jd.las.im.appserver."};

    /** A query's X itself is the gateway's data; their actions answer a business result: the work-order services. */
    private static final String[] BARE_QUERIES = {"com.jd.wos."};

    /** X also as JSON text under "resultJson" when there is something (MyReportResponse). */
    private static final String[] RESULT_JSON = {"com.jd.eclp.app.service.ReportDataService"};

    /** A page's rows also under "data": the booking services (ReservationRecordInfo), the store master data. */
    private static final String[] PAGE_ROWS_AS_DATA = {"com.jd.srm.", "com.jd.ql.basic."};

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

    // ------------------------------------------------------------------ what a call's name says

    private static final String[] QUERY_VERBS = {"get", "query", "find", "list", "select", "search", "fetch", "count",
            "scan", "is", "has", "show", "view", "read", "index"};

    private static final String[] CREATE_VERBS = {"save", "add", "submit", "insert", "create", "upload", "register",
            "record", "report", "apply", "post", "push", "send", "commit", "receive", "receiver", "hit"};

    private static final String[] UPDATE_VERBS = {"update", "modify", "edit", "change", "put", "set"};

    private static final String[] DELETE_VERBS = {"delete", "del", "remove", "cancel"};

    private static final String[] CHECK_VERBS = {"check", "verify"};

    /** Verbs that act on something without storing or dropping a record of their own. */
    private static final String[] OTHER_VERBS = {"rob", "bind", "unbind", "confirm", "do", "finish", "sign", "accept",
            "notice", "complete", "start", "stop", "end", "reject", "refuse", "deal", "handle", "execute", "exec",
            "grab", "arrive", "depart", "supplement", "load", "unload", "transfer", "begin"};

    private static final String[][] VERBS = {QUERY_VERBS, CREATE_VERBS, UPDATE_VERBS, DELETE_VERBS, CHECK_VERBS, OTHER_VERBS};

    /** {verb, noun} of a call name: a leading verb (saveTask, GET_X_LIST), after "batch" (batchAcceptOrRefuse), or a
     *  trailing one after a noun (carrierReceive, appointmentQuery); null when the name has no verb. */
    static String[] verbAndNoun(String method) {
        String name = method.replaceFirst("^batch(?=[A-Z])", "");
        String lower = name.toLowerCase(Locale.ROOT);
        for (String[] kind : VERBS) {
            for (String v : kind) {
                if (lower.startsWith(v) && (lower.length() == v.length() || !Character.isLowerCase(name.charAt(v.length())))) {
                    return new String[]{v, noun(name.substring(v.length()).replaceFirst("^_", ""))};
                }
            }
        }
        Matcher trailing = Pattern.compile("^([a-zA-Z][a-zA-Z]*?)([A-Z][a-z]+)$").matcher(name);
        if (trailing.find()) {
            String v = trailing.group(2).toLowerCase(Locale.ROOT);
            for (String[] kind : VERBS) {
                if (in(v, kind)) {
                    return new String[]{v, noun(Character.toUpperCase(name.charAt(0)) + trailing.group(1).substring(1))};
                }
            }
        }
        return null;
    }

    /** The entity a service keeps, for names that are only a verb (save, submit): the last package segment of the
     *  service ("...jsf.book.TcBookJsfService" -&gt; "book"). */
    private static String entityOf(Call call) {
        String service = call.form.get("service");
        String[] parts = service == null ? new String[0] : service.split("\\.");
        return parts.length > 1 ? parts[parts.length - 2] : "";
    }

    private static boolean isQuery(String method) {
        String[] vn = verbAndNoun(method);
        return vn != null && in(vn[0], QUERY_VERBS);
    }

    /** X for a call named like a query, an action or a check; UNKNOWN when the name has no verb. */
    private static Object generic(Call call) {
        String[] vn = verbAndNoun(call.method);
        if (vn == null) {
            return UNKNOWN;
        }
        String method = call.method;
        String verb = vn[0];
        String noun = vn[1].isEmpty() ? entityOf(call) : vn[1];
        // noticeXMessageList: the list of notices, not a notice sent; checkQueueExists: the queue itself
        boolean query = in(verb, QUERY_VERBS) || in(method, QUERY_CALLS)
                || in(verb, NOUN_VERBS) && method.matches(".*(List|Page)(By[A-Z].*)?$");
        if (!query && in(verb, CHECK_VERBS)) {
            return check(call, noun);
        }
        if (!query) {
            return act(call, verb, noun);
        }
        List<Object> rows = new ArrayList<Object>();
        Object held = heldFor(findUser(call)).get(method);
        if (held instanceof List) {
            // the user's own rows come first
            rows.addAll((List<?>) held);
        }
        rows.addAll(noun.length() > 0 ? stored(noun) : new ArrayList<Object>());
        rows.removeIf(row -> !selected(row, call.params));
        if (looksLikePage(method) || in(method, PAGE_CALLS) || pager(call.params) != null) {
            JSONObject page = page(call.params, rows);
            if (serviceIn(call, PAGE_ROWS_AS_DATA)) {
                page.put("data", page.get("result"));
            }
            return page;
        }
        if (looksLikeList(method) || in(method, LIST_CALLS)) {
            JSONArray list = new JSONArray();
            list.addAll(rows);
            return list;
        }
        if (rows.isEmpty() && in(verb, RECORD_VERBS) && !in(method, NONE_WHEN_EMPTY)) {
            // a record fetched by its number (getXDetail("JD001")): the stored record that number names
            Object named = recordNamed(firstParam(call.params));
            if (named != null) {
                rows.add(named);
            }
        }
        if (rows.isEmpty() && in(method, NONE_WHEN_EMPTY)) {
            return null;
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
        return record;
    }

    /** An action keeps its argument under the call's name; for its noun, a create adds the record (with the fields a
     *  server sets), an update replaces the one with the same id-like field, a delete drops it. An action that keeps no
     *  record under its noun (a bare verb, OTHER_VERBS: doSendCar, beginX) keeps its argument as that record, with id and
     *  the time it came. X is the record where the caller reads it (a create verb "create", RECORD_CALLS), else whether
     *  it was stored / something was dropped. */
    private static Object act(Call call, String verb, String noun) {
        Object item = recordArg(call.params);
        boolean record = "create".equals(verb) || in(call.method, RECORD_CALLS);
        String key = noun.toLowerCase(Locale.ROOT);
        if (noun.isEmpty() || in(verb, OTHER_VERBS)) {
            Object done = stamp(item, null, call.method);
            remember(call.method, done);
            return record ? done : Boolean.TRUE;
        }
        remember(call.method, item);
        if (in(verb, DELETE_VERBS)) {
            Object dropped = removeMatching(key, item);
            return !record ? Boolean.valueOf(dropped != null) : dropped != null ? dropped : new Refusal("记录不存在");
        }
        Object kept = stamp(item, in(verb, UPDATE_VERBS) ? removeMatching(key, item) : null, call.method);
        remember(noun, kept);
        return record ? kept : Boolean.TRUE;
    }

    private static final java.util.concurrent.atomic.AtomicLong ids = new java.util.concurrent.atomic.AtomicLong(1000);

    /** Fields a server sets on the record a call creates, besides id and times: "#" a new number (a code with the
     *  field's initials, a plain number for a field named ...Id), "@" the time now,
     *  any other value the record's first state. A module adds its create call here. */
    private static final Map<String, JSONObject> SERVER_SETS = new ConcurrentHashMap<String, JSONObject>();

    static {
        SERVER_SETS.put("createReceiveOrder", JSON.parseObject("{\"waybillCode\":\"#\",\"receiveJobCode\":\"#\",\"status\":0}"));
        SERVER_SETS.put("addAssignOrder", JSON.parseObject("{\"assignSn\":\"#\",\"status\":0}"));
        SERVER_SETS.put("addUserTaskMain", JSON.parseObject("{\"taskCode\":\"#\",\"taskStatus\":1,\"startTime\":\"@\"}"));
        SERVER_SETS.put("doSign", JSON.parseObject("{\"signId\":\"#\",\"signNo\":\"#\",\"signTime\":\"@\",\"status\":2}"));
        SERVER_SETS.put("doDriverRecycleBoxList", JSON.parseObject("{\"batchCode\":\"#\",\"driverRecyclingTime\":\"@\",\"recyclingStatus\":1}"));
        SERVER_SETS.put("hitSignature", JSON.parseObject("{\"signatureTime\":\"@\"}"));
        SERVER_SETS.put("receiverBizWorkOrder", JSON.parseObject("{\"orderId\":\"#\",\"woMainId\":\"#\",\"woStatus\":20,\"originateDate\":\"@\"}"));
        SERVER_SETS.put("doSaveQuoteBill", JSON.parseObject("{\"quoteTime\":\"@\"}"));
    }

    /** The record a server keeps: the sent fields over the earlier record, with id, create/update times and the
     *  fields the server sets for the call (SERVER_SETS) where the sender left them empty (none, "", or the 0 a DTO's
     *  number field left unset sends). */
    private static Object stamp(Object item, Object earlier, String method) {
        if (!(item instanceof JSONObject)) {
            return item;
        }
        JSONObject r = new JSONObject(true);
        if (earlier instanceof JSONObject) {
            r.putAll((JSONObject) earlier);
        }
        r.putAll((JSONObject) item);
        long now = System.currentTimeMillis();
        if (r.get("id") == null) {
            r.put("id", ids.incrementAndGet());
        }
        if (r.get("createTime") == null) {
            r.put("createTime", now);
        }
        r.put("updateTime", now);
        JSONObject sets = method == null ? null : SERVER_SETS.get(method);
        for (Map.Entry<String, Object> e : sets == null ? Collections.<Map.Entry<String, Object>>emptySet() : sets.entrySet()) {
            Object sent = r.get(e.getKey());
            if (sent == null || "".equals(sent) || sent instanceof Number && ((Number) sent).doubleValue() == 0) {
                String initials = e.getKey().replaceAll("[^A-Z]", "");
                r.put(e.getKey(), "#".equals(e.getValue()) ? e.getKey().endsWith("Id") ? (Object) ids.incrementAndGet()
                        : Character.toUpperCase(e.getKey().charAt(0)) + initials + ids.incrementAndGet()
                        : "@".equals(e.getValue()) ? (Object) now : e.getValue());
            }
        }
        return r;
    }

    /** The latest record a create stored (it carries the server's id) whose id-like field holds the sent number. */
    private static Object recordNamed(Object sent) {
        if (!(sent instanceof String || sent instanceof Number) || String.valueOf(sent).isEmpty()) {
            return null;
        }
        Object found = null;
        for (List<Object> list : store.values()) {
            for (Object o : new ArrayList<Object>(list)) {
                if (o instanceof JSONObject && ((JSONObject) o).containsKey("id") && ((JSONObject) o).containsKey("createTime")
                        && sameId(o, idOf(sent)) && (found == null
                        || ((JSONObject) o).getLongValue("updateTime") >= ((JSONObject) found).getLongValue("updateTime"))) {
                    found = o;
                }
            }
        }
        return found;
    }

    /** Stored rows under a noun holding what the call sends (a user's pin, the fields a query object shares with them). */
    private static JSONArray rowsHolding(String noun, Call call) {
        Object sent = firstParam(call.params);
        JSONArray rows = new JSONArray();
        for (Object row : stored(noun)) {
            boolean holds = true;
            if (sent instanceof JSONObject) {
                for (Map.Entry<String, Object> e : ((JSONObject) sent).entrySet()) {
                    holds &= e.getValue() == null || !(row instanceof Map) || !((Map<?, ?>) row).containsKey(e.getKey())
                            || String.valueOf(e.getValue()).equals(String.valueOf(((Map<?, ?>) row).get(e.getKey())));
                }
            } else {
                holds = holds(row, sent);
            }
            if (holds) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A check answers from what is stored under its noun: whether a stored item holds what the call sends (a
     *  refusal instead of "no" for the checks whose callers read only the business code, REFUSED_CHECKS). */
    private static Object check(Call call, String noun) {
        Object sent = firstParam(call.params);
        for (Object item : stored(noun)) {
            if (holds(item, sent)) {
                return Boolean.TRUE;
            }
        }
        return in(call.method, REFUSED_CHECKS) ? new Refusal("校验未通过") : Boolean.FALSE;
    }

    /** Whether a stored item holds a sent value: every non-empty field of a sent object, a sent text as one of its values. */
    private static boolean holds(Object item, Object sent) {
        if (sent instanceof List) {
            for (Object s : (List<?>) sent) {
                if (!holds(item, s)) {
                    return false;
                }
            }
            return true;
        }
        if (sent instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) sent).entrySet()) {
                String v = e.getValue() == null ? "" : String.valueOf(e.getValue());
                if (!v.isEmpty() && !(item instanceof Map && v.equals(String.valueOf(((Map<?, ?>) item).get(e.getKey()))))) {
                    return false;
                }
            }
            return true;
        }
        if (sent == null) {
            return true;
        }
        return String.valueOf(sent).equals(String.valueOf(item))
                || item instanceof Map && ((Map<?, ?>) item).values().contains(sent);
    }

    // ------------------------------------------------------------------ weather

    /** The forecast service (GET heweather/...?city=): {"HeWeather data service 3.0": [{"status", "basic", "now",
     *  "daily_forecast"}]} from the seed's "forecasts" for the city, its days dated from today; "unknown city" else. */
    private static String forecast(String city) {
        JSONObject forecasts = seed == null ? null : seed.getJSONObject("forecasts");
        JSONObject held = forecasts == null || city == null ? null : forecasts.getJSONObject(city);
        JSONObject r = new JSONObject(true);
        r.put("status", held == null ? "unknown city" : "ok");
        if (held != null) {
            JSONObject basic = new JSONObject(true);
            basic.put("city", city);
            r.put("basic", basic);
            r.put("now", held.get("now"));
            JSONArray days = new JSONArray();
            java.time.LocalDate day = java.time.LocalDate.now();
            for (Object o : held.getJSONArray("daily_forecast")) {
                JSONObject d = new JSONObject(true);
                d.put("date", day.toString());
                d.putAll((JSONObject) o);
                days.add(d);
                day = day.plusDays(1);
            }
            r.put("daily_forecast", days);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("HeWeather data service 3.0", Collections.singletonList(r));
        return json(answer);
    }

    // ------------------------------------------------------------------ payment server

    /** Orders (waybill code, pay application or business number) a test has marked paid. */
    private static final java.util.Set<String> paid = ConcurrentHashMap.newKeySet();

    /** Marks an order as paid, as the payer would at the payment server: for a test's own call only; the app's
     *  calls never set anything paid, so every payment answer says unpaid until then. */
    public static void pay(String order) {
        paid.add(order);
    }

    /** The order a payment call is about: the waybill code (PayDto), the first pay application number or the
     *  business number it sends. */
    private static String orderOf(Call call) {
        Object sent = firstParam(call.params);
        JSONObject o = sent instanceof JSONObject ? (JSONObject) sent : new JSONObject();
        JSONArray apps = o.getJSONArray("payAppNos");
        return o.getString("waybillCode") != null ? o.getString("waybillCode")
                : apps != null && !apps.isEmpty() ? apps.getString(0) : o.getString("outBizNo");
    }

    private static final String[] MONEY = {"totalMoney", "trxAmount", "codMoney", "rcvJdPay", "totalPrice", "amount"};

    /** What the order costs: the amount the call sends, else the money field of a stored record of that order, else 0. */
    private static String amountOf(Call call, String order) {
        Object sent = firstParam(call.params);
        for (Object o : sent instanceof JSONObject ? Collections.singletonList(sent) : Collections.emptyList()) {
            for (String k : MONEY) {
                if (((JSONObject) o).getDoubleValue(k) > 0) {
                    return ((JSONObject) o).getString(k);
                }
            }
        }
        for (List<Object> list : store.values()) {
            for (Object o : new ArrayList<Object>(list)) {
                if (o instanceof JSONObject && order != null && ((JSONObject) o).containsValue(order)) {
                    for (String k : MONEY) {
                        if (((JSONObject) o).getDoubleValue(k) > 0) {
                            return ((JSONObject) o).getString(k);
                        }
                    }
                }
            }
        }
        return "0";
    }

    /** The transport pay services (BossPayWS: queryCashPayInfo, createPayQrCode, queryQrPayResult, paymentConfirm):
     *  {resultCode "1" paid / "0" unpaid, resultMessage, trxAmount, qrCode, outBizNo}. */
    private static Object payState(Call call) {
        String order = orderOf(call);
        boolean done = order != null && paid.contains(order);
        JSONObject r = new JSONObject(true);
        r.put("resultCode", done ? "1" : "0");
        r.put("resultMessage", done ? "已支付" : "paymentConfirm".equals(call.method) ? "未收到款项" : "待支付");
        r.put("trxAmount", Double.parseDouble(amountOf(call, order)));
        if ("createPayQrCode".equals(call.method) && !done) {
            r.put("qrCode", baseUrl + "pay/" + order);
            r.put("outBizNo", order);
        }
        return r;
    }

    /** The bank's point-of-sale services (com.jd.jr.pospay.*, their code is X's own): queryOrder and createQrOrder
     *  answer the amount to collect (code 0) and a QR code, queryPayInfo and paymentConfirm a refusal until paid;
     *  a paid order answers 300002 to queryOrder and createQrOrder, code 0 with the pay type to the others. */
    private static Object posPay(Call call) {
        String order = orderOf(call);
        boolean done = order != null && paid.contains(order);
        boolean asks = "queryOrder".equals(call.method) || "createQrOrder".equals(call.method);
        if (!done && !asks) {
            return new Refusal("paymentConfirm".equals(call.method) ? "未收到款项" : "订单未支付");
        }
        JSONObject r = new JSONObject(true);
        r.put("code", done && asks ? 300002 : 0);
        r.put("trxAmount", deliveryTaskFen(call, order));
        r.put("payType", done ? "01" : null);
        r.put("outBizNo", order);
        if ("createQrOrder".equals(call.method) && !done) {
            r.put("externalId", order);
            r.put("qrCode", baseUrl + "pay/" + order);
            r.put("payedAppNoInfos", new JSONArray());
        }
        return r;
    }

    // ------------------------------------------------------------------ calls whose name does not tell the rule

    /** Built-in answers, computed from the request and the store, for calls whose name does not say what they do.
     *  A module adds its call here (or to one of the name lists below) when its caller reads something else. */
    private static final Map<String, Handler> CALLS = new ConcurrentHashMap<String, Handler>();

    static {
        CALLS.put("getAuthorityByAccountCodeNew", call -> authorityOf(findUser(call)));
        CALLS.put("getSessionKeyUrls", BackendStub::sessionKeyUrl);
        CALLS.put("sendVerificationCode", BackendStub::sendVerificationCode);
        CALLS.put("judgeCoordFence", BackendStub::judgeCoordFence);
        CALLS.put("judgeLocationIsInArea", BackendStub::judgeLocationIsInArea);
        // no OCR engine here: no picture is read as an ID card
        CALLS.put("idCardOCRdetect", call -> new Refusal("未识别到身份证信息"));
        for (String name : new String[]{"queryCashPayInfo", "createPayQrCode", "queryQrPayResult"}) {
            CALLS.put(name, BackendStub::payState);
        }
        for (String name : new String[]{"createQrOrder", "queryPayInfo"}) {
            CALLS.put(name, BackendStub::posPay);
        }
        CALLS.put("paymentConfirm", call -> serviceIn(call, POS_PAY) ? posPay(call) : payState(call));
        CALLS.put("queryOrder", call -> serviceIn(call, POS_PAY) ? posPay(call) : generic(call));
        CALLS.put("checkReceiveOrderSenderAddress", BackendStub::senderHall);
        CALLS.put("checkReceiveOrderReceiverAddress", BackendStub::checkedAddress);
        // a sign-in keeps one sign record per booking; the queue and the history are the user's sign records
        CALLS.put("doSign", BackendStub::doSign);
        CALLS.put("signCancel", BackendStub::cancelSign);
        CALLS.put("checkQueueExists", call -> rowsHolding("Sign", call));
        CALLS.put("getSignHistory", BackendStub::signHistory);
        CALLS.put("queryAssignOrder", BackendStub::assignOrders);
        // the work orders the user raised
        CALLS.put("getSimpleWosByUser", call -> rowsHolding("BizWorkOrder", call));
        CALLS.put("receiverBizWorkOrder", BackendStub::raiseWorkOrder);
        CALLS.put("doDriverRecycleBoxList", BackendStub::recycleBoxes);
        CALLS.put("getVehicleNumberByCarrierUserCode", BackendStub::plateOf);
        // the activation page of the operator's customers, which the screen shows as a QR code
        CALLS.put("getBtJtActiveAddressUrl", call -> baseUrl + "btjt/active/" + firstParam(call.params instanceof List
                ? ((List<?>) call.params).get(0) : call.params));
        // site (jdams): the manager's messages, shops, materials and sign-ins (the seed user's records), in the fields the beans read
        CALLS.put("getMessageList", call -> fieldOf("pageList", siteRows(call, "getMessageList")));
        CALLS.put("getShop", call -> fieldOf("ShopList", siteShops(call)));
        CALLS.put("getMaterialDetails", call -> siteRows(call, "getMaterialDetails"));
        CALLS.put("notifyMaterialDetailSign", BackendStub::signMaterial);
        CALLS.put("getResearch", call -> siteRows(call, "getResearch"));
        CALLS.put("hitSignature", BackendStub::hitSignature);
        CALLS.put("findSignatureInfo", BackendStub::signaturesOf);
        // the manager's shop checks of a month (its records, by the day each was signed off) and its track summary
        CALLS.put("getReportByManagerNoAndMoonth", call -> fieldOf("checkShops", checksOf(call)));
        CALLS.put("getTracksByManagerNo", call -> fieldOf("info", heldFor(findUser(call)).containsKey(call.method)
                ? heldFor(findUser(call)).get(call.method) : new JSONObject()));
        // install and repair, furniture install: goods to pick up, service orders and their appointment slots (the seed user's records)
        CALLS.put("getPuckGoodsList", call -> fieldOf("puckGoodsOrdersVoList", goodsOrders(call, null)));
        CALLS.put("getPuckUpGoodsOrder", call -> fieldOf("puckGoodsOrdersVoList", goodsOrders(call, firstParam(call.params))));
        CALLS.put("batchPickUpGoods", BackendStub::pickUp);
        CALLS.put("pickUpGoods", BackendStub::pickUp);
        CALLS.put("getPuckGoodsOrderDetail", BackendStub::goodDetail);
        CALLS.put("batchExceptionReport", BackendStub::reportException);
        CALLS.put("getServerOrderDetial", call -> orderDetail(call, "getServerOrderDetial", "puckOrderDetailInfo"));
        CALLS.put("getOrderDetailNew", call -> orderDetail(call, "getOrderDetailNew", "orderDetail"));
        CALLS.put("getInstallOrderDetailCompatibleSatisfyPay", call -> orderDetail(call, "getInstallOrderDetailCompatibleSatisfyPay", "orderDetail"));
        CALLS.put("reConfirmAppointment", BackendStub::reConfirm);
        for (String name : new String[]{"getOrderCountByTimeSection", "getOrderCountByTimeSection4OpenSevV3",
                "getOrderCountByTimeSectionJdInstall"}) {
            CALLS.put(name, BackendStub::timeSections);
        }
        // large delivery
        CALLS.put("getWhiteListResult", call -> heldFor(findUser(call)).getIntValue(call.method));
        CALLS.put("submit", call -> serviceIn(call, "com.jd.las.softPhone.") ? rechargeOrder(call) : generic(call));
        CALLS.put("getOrdreList", BackendStub::rechargeHistory);
        CALLS.put("appointmentQuery", BackendStub::appointments);
        CALLS.put("TUIHUO", BackendStub::ordersTaken);
        CALLS.put("PDA_PKG_MONITOR", BackendStub::packageMonitor);
        for (String name : new String[]{"getInsuranceTaskList", "queryInsuranceOrderHistoryList", "queryBtJtActiveInfoList"}) {
            CALLS.put(name, BackendStub::heldPage);
        }
        CALLS.put("getInsuranceOrderDetail", BackendStub::warrantyTask);
        // the extended-warranty page of an order, which the screen opens to recommend it to the customer
        CALLS.put("queryLargeDeliveryFuwuInfo", call -> new JSONObject(true).fluentPut("linkUrl", baseUrl + "warranty/"
                + ((List<?>) call.params).get(0)).fluentPut("linkMessage", "延保推介"));
        // 我的奖金, 服务反馈 and the recharge screen's balances: the user's held income by month, service work (as its feedbacks
        // left it) and its categories, balance
        CALLS.put("getDeliveryIncome", BackendStub::incomeOfMonth);
        CALLS.put("getDeliveryYearIncome", BackendStub::incomeOfYear);
        CALLS.put("getAssessmentDetail", BackendStub::attendance);
        CALLS.put("getUnServeInfoList", BackendStub::serviceWork);
        CALLS.put("getUnServeInfoListCount", call -> serviceOrders(call, false).size());
        CALLS.put("getServeedInfoList", call -> serviceOrders(call, true));
        CALLS.put("updateServiceFeedBackInfo", BackendStub::serviceFeedBack);
        // the categories of a kind of service (2 送货入户, 4 取旧: records {"<kind>": [{id, categoryName, childNodes}]})
        CALLS.put("getServiceCategoryKindInfo", call -> {
            JSONObject kinds = heldFor(findUser(call)).getJSONObject(call.method);
            Object rows = kinds == null ? null : kinds.get(String.valueOf(firstParam(call.params)));
            return rows != null ? rows : new Refusal("服务品类不存在");
        });
        // 开始配送: the delivery tasks with their customers
        CALLS.put("GET_POSTER_TASKS_SAFETY", BackendStub::posterTasks);
        CALLS.put("fullSearch", call -> heldList(call, call.method));
        // delivery fleet and business hall (the fleet's NetRequestControl)
        CALLS.put("queryTransWorkDetailByCodeAndDriver", BackendStub::transWork);
        CALLS.put("selectReceiveJobByPage", call -> page(call.params, receiveJobs(call)));
        CALLS.put("getReceiveJobByReceiveJobCodeObj", call -> receiveJobs(call).stream().findFirst().orElse(null));
        CALLS.put("getReceiveTransbillDetailsByReceiveJobCodeObj", call -> collected(heldMatching(call, "receiveJobCode"), "transbillCode"));
        CALLS.put("getOneCarriagePlanDetails", BackendStub::carriagePlan);
        CALLS.put("getOneOrderBillDetails", BackendStub::billInPlan);
        CALLS.put("verifyOrderBeforeSchedule", BackendStub::verifyOrderBeforeSchedule);
        CALLS.put("getRecyclingBoxFaceInfo", call -> latestStored("RecyclingBox", "batchCode", sentField(call, "batchCode")));
        CALLS.put("getBaseStoreByPage", BackendStub::storesByName);
        CALLS.put("getDictList", BackendStub::dictionary);
        CALLS.put("sendTruckJob", BackendStub::sendTruckJob);
        CALLS.put("getEclpOrderByWaybillParam", call -> latestStored("ReceiveOrder", "waybillCode", sentField(call, "waybillCode")));
        CALLS.put("getReceiveTransbillByTransbillCode", BackendStub::receiveTransbillOf);
        // 查看运单's search: the job's waybill of that code, none where the job holds none
        CALLS.put("getReceiveTransbillObj", call -> rowNamed(call, receiveWaybills(call).stream().filter(o -> String.valueOf(
                ((JSONObject) o).get("receiveJobCode")).equalsIgnoreCase(sentField(call, "receiveJobCode"))).collect(java.util.stream.Collectors.toList()),
                "transbillCode", null));
        CALLS.put("getFreightDetailByParam", BackendStub::freightDetail);
        CALLS.put("getFreight", BackendStub::freightEstimate);
        // delivered where the receiver's province, city and county are named
        CALLS.put("isJdExpressNew", call -> new JSONObject(true).fluentPut("support", !isBlank(sentObject(call).get("provinceId"))
                && !isBlank(sentObject(call).get("cityId")) && !isBlank(sentObject(call).get("countyId"))));
        CALLS.put("computePackingMaterials", BackendStub::packingPrice);
        // the address service: the places the user's records hold that an address names (an address naming none is refused)
        CALLS.put("getFourJDAddress", call -> placesNamed(call, addressSent(call, "address"), null).stream().findFirst()
                .<Object>map(p -> p).orElse(new Refusal("地址无法识别")));
        CALLS.put("suggestionResultToJD", call -> placesNamed(call, addressSent(call, "fullAddress"), null).stream().findFirst()
                .<Object>map(p -> p).orElse(new Refusal("地址无法识别")));
        CALLS.put("addressSuggestion", call -> placesNamed(call, addressSent(call, "keyword"), addressSent(call, "city")).stream()
                .map(p -> new JSONObject(true).fluentPut("fullAddress", p.getString("provinceName") + p.getString("cityName")
                        + p.getString("districtName") + p.getString("detailAddress")).fluentPut("detailAddress", p.get("detailAddress")))
                .collect(java.util.stream.Collectors.toList()));
        // the driver's tasks as starting, its stops' steps and ending one left them (获取任务, 正在进行 and its stops' details,
        // 换车发起 and the changes of car applied for, 历史任务), its transports and the truck jobs sent on them (到车), its C
        // delivery jobs as their steps left them with their waybills' details, and a collected waybill's detail
        CALLS.put("selectTransWorkSimpleDtoByPage", BackendStub::taskPage);
        CALLS.put("beginTransWork", BackendStub::beginTransWork);
        CALLS.put("queryTransWorkDetailByCode", BackendStub::transWork);
        CALLS.put("queryTransWorkDetailByDriver", call -> {
            List<Object> started = startedTasks(call);
            return started.isEmpty() ? null : started;
        });
        CALLS.put("queryOngoingTransWorkItemByDriverCode", call -> {
            // a stop whose change of car was applied for is no more offered for one
            JSONArray items = (JSONArray) startedItems(call);
            items.removeIf(i -> latestStored("TransWorkItemTransfer", "transWorkItemCode",
                    ((JSONObject) i).getString("transWorkItemCode")) != null);
            return items;
        });
        CALLS.put("getTransWorkItemAndExtendByItemCode", call -> rowNamed(call, (JSONArray) startedItems(call),
                "transWorkItemCode", new Refusal("任务明细不存在")));
        CALLS.put("doSendCar", call -> stopStep(call, 0));
        CALLS.put("doArriveCar", call -> serviceIn(call, "com.jd.tms.tfc.") ? stopStep(call, 1) : generic(call));
        CALLS.put("endTransWork", BackendStub::endTransWork);
        // 行车日志: a task's costs as 日志录入 stored them, open to entries until a day after it ended
        CALLS.put("getTransWorkBillCostsDetailByCode", BackendStub::taskCosts);
        CALLS.put("checkTransWorkEnd", call -> {
            JSONObject task = (JSONObject) transWork(call);
            return task == null ? new Refusal("任务" + sentField(call, "transWorkCode") + "不存在")
                    : (Object) logClosed(task, intOf(((List<?>) call.params).get(1), 24));
        });
        CALLS.put("selectTransWorkHistoryByDriver", call -> {
            List<Object> rows = tasksToDo(call);
            rows.removeIf(t -> ((JSONObject) t).getIntValue("workStatus") != 30);
            rows.addAll(heldList(call, call.method));
            rows.removeIf(row -> !selected(row, call.params));
            return page(call.params, rows);
        });
        CALLS.put("doApplyChangeCar", BackendStub::applyChangeCar);
        CALLS.put("queryAcceptOrNotAccept", call -> storedMatching("TransWorkItemTransfer", "oldCarrierDriverCode",
                sentField(call, "carrierDriverCode")));
        CALLS.put("cancelApply", call -> store.getOrDefault("transworkitemtransfer", new ArrayList<Object>()).removeIf(t ->
                ((JSONObject) t).getIntValue("transferStatus") == 10 && ((JSONObject) t).getString("transWorkItemCode")
                        .equals(sentField(call, "transWorkItemCode"))) ? Boolean.TRUE : new Refusal("换车申请不存在"));
        CALLS.put("getTransportResourceByTransCode", call -> rowNamed(call, heldList(call, call.method), "transCode",
                new Refusal("运力编码不存在")));
        CALLS.put("getCarriageJobPageByDriver", BackendStub::truckJobPage);
        CALLS.put("selectDeliveryJobByPage", call -> {
            List<Object> rows = deliveryJobs(call);
            rows.removeIf(row -> !selected(row, call.params));
            return page(call.params, rows);
        });
        CALLS.put("getDeliveryJobDetail", call -> rowNamed(call, deliveryJobs(call), "deliveryJobCode",
                new Refusal("配送任务不存在")));
        CALLS.put("beginDeliveryJob", call -> deliveryJobStep(call, 10));
        CALLS.put("cancelDeliveryJob", call -> deliveryJobStep(call, 10));
        CALLS.put("endDeliveryJob", call -> deliveryJobStep(call, 20));
        CALLS.put("doBatchDeliverySign", BackendStub::batchDeliverySign);
        CALLS.put("getDeliveryTransbillDetail", BackendStub::deliveryWaybill);
        CALLS.put("getOperatedReceiveTransbillDetail", call -> rowNamed(call, receiveWaybills(call), "transbillCode",
                new Refusal("运单不存在")));
        // their labels: a bill's packages and the handover of waybills collected
        CALLS.put("getPrintInfo", call -> serviceIn(call, "com.jd.bluedragon.distribution.print.") ? hallLabel(call) : generic(call));
        CALLS.put("getReceivePrintInfo", BackendStub::handover);
        // signature SDK (me page's 签名上传): the signed name against the driver's name on file, then the image kept
        CALLS.put("checkOcrResult", BackendStub::signedName);
        CALLS.put("updateDriverNameImg", BackendStub::signedName);
        // LG service (ShowWebActivity's photo upload)
        CALLS.put("uploadImage", BackendStub::uploadedImage);
        // multistage, TC, sign-in, labour, integration: the proxy books, warehouses (of a booking number, whoever asks) and
        // reports the user's records hold
        CALLS.put("getSignInfo", call -> heldRowOr(call, new Refusal("未查到该委托书号")));
        CALLS.put("queryWareHouseByBusinessNo", call -> java.util.Optional.<Object>ofNullable(heldByAnyone(call.method,
                firstParam(call.params))).orElse(new Refusal("未查到仓库信息")));
        CALLS.put("getEclpReportData", BackendStub::eclpReport);
        CALLS.put("cancelAssignOrder", BackendStub::withdrawAssignOrder);
        // multistage: the waybill routes the carrier holds (receive, send, cancel a receipt, check a next carrier's cancel)
        CALLS.put("getRouteDetail", BackendStub::routeDetail);
        CALLS.put("getCancelOrder", call -> {
            Object route = routeDetail(call);
            return route != null ? route : new Refusal("运单" + content(call).getString("waybillCode") + "不存在");
        });
        CALLS.put("getCarrierReceiveSummary", call -> receiveSummary(carrierRoutes(call)));
        CALLS.put("getCarrierReceivedOrderList", call -> routePage(call, 0, "previousCarrier"));
        CALLS.put("getParentCarriers", call -> carriersOf(call, "previousCarrier"));
        CALLS.put("carrierReceive", call -> moveRoutes(call, "currentCarrier", 0, 1));
        CALLS.put("getCarrierSentOrderList", call -> routePage(call, 1, "nextCarrier"));
        CALLS.put("getCarrierSendSummary", call -> routeSummary(routesAt(call, 1, "nextCarrier")));
        CALLS.put("getNextCarriers", call -> carriersOf(call, "nextCarrier"));
        CALLS.put("carrierSend", call -> moveRoutes(call, "currentCarrier", 1, 2));
        CALLS.put("carrierCancel", call -> moveRoutes(call, "currentCarrier", 1, -1).isEmpty() ? Boolean.TRUE
                : new Refusal("当前订单不能进行取消"));
        CALLS.put("getCarrierCancelSummary", call -> routeSummary(routesAt(call, -2, "nextCarrier")));
        CALLS.put("getCarrierCancelOrderList", call -> routePage(call, -2, "nextCarrier"));
        // multistage pick-ups (receive a task, hand it to a courier, its revoke detail) and 智能装车's dispatch lists;
        // getOrderDetail of the app web services: the multistage section's own static block
        CALLS.put("getCarrierReceivedPickupList", call -> page(content(call), pickupRows(call)).getJSONArray("result"));
        CALLS.put("getCarrierReceivedPickuSummary", call -> routeSummary(pickupsAsked(call)));
        CALLS.put("getRevokeDetail", BackendStub::revokeDetail);
        CALLS.put("queryCourier", call -> heldList(call, call.method));
        CALLS.put("getCourierDetail", BackendStub::courierDetail);
        CALLS.put("saveWayBillPdaAssignmentManual", BackendStub::assignCourier);
        CALLS.put("getDispatcherList", call -> dispatchers(call, null, null));
        CALLS.put("getDispatcherDetailInfo", BackendStub::dispatcherDetail);
        CALLS.put("getOrderDetailInfo", BackendStub::orderDetailInfo);
        CALLS.put("getReceivedOrders", BackendStub::receivedOrders);
        CALLS.put("getOrderDeliverySequenceListWithTime", BackendStub::deliverySequence);
        CALLS.put("getOrderLoadListAfterHandTune", BackendStub::handTunedSequence);
        // reservations: the bookings of the booking services (saved 1, booked 2, cancelled 3)
        // (other modules' save and submit keep the answer registered before)
        Handler save = CALLS.get("save");
        Handler submit = CALLS.get("submit");
        CALLS.put("save", call -> serviceIn(call, BackendStub.BOOKINGS) ? saveBooking(call) : save != null ? save.answer(call) : generic(call));
        CALLS.put("submit", call -> serviceIn(call, BackendStub.BOOKINGS) ? changeBooking(call, 2)
                : submit != null ? submit.answer(call) : generic(call));
        CALLS.put("cancelBook", call -> changeBooking(call, 3));
        CALLS.put("deleteBook", BackendStub::deleteBooking);
        CALLS.put("queryTcBookList", BackendStub::bookingPage);
        CALLS.put("queryBookListPage", BackendStub::bookingPage);
        CALLS.put("queryBookDetailByBookID", BackendStub::bookingLines);
        CALLS.put("carrierCheck", call -> moveRoutes(call, "nextCarrier", -1, content(call).getIntValue("checkType") == 1 ? 0 : 1));
        // install and repair 我的服务: the engineer's orders waiting for an appointment or a feedback, and the actions on them
        CALLS.put("getAppointmentAndFeedbackList", call -> fieldOf("serviceOrders", serviceList(call)));
        CALLS.put("getOrderDetailCompatibleSatisfyPay", call -> orderDetail(call, "getOrderDetailNew", "orderDetail"));
        CALLS.put("getOrderDetail", call -> serviceIn(call, "com.jd.las.im.") ? orderDetail(call,
                "getInstallOrderDetailCompatibleSatisfyPay", "orderDetail") : generic(call));
        // cleaning orders (orderType 21, 22): their detail, and the same actions as an install order's
        CALLS.put("getOrderDetail4Clean", call -> orderDetail(call, "getOrderDetail4Clean", "orderDetail"));
        for (String name : new String[]{"commitReserveTime", "confirmAppointment", "commitFeedBackInfo", "cancelService",
                "commitChangeSender", "commitChangeReserveTime", "commitFeedback4Install", "commitReserveTime4Clean",
                "cancelService4Clean", "commitChangeSender4Clean", "commitChangeReserveTime4Clean", "commitFeedback4Clean"}) {
            CALLS.put(name, BackendStub::serviceAction);
        }
        // 完成服务: the addresses of the photos uploaded, in the order sent; a new service code sent to an order's customer
        CALLS.put("batchUploadImage", call -> call.files.stream().map(f -> baseUrl + "files/" + f)
                .collect(java.util.stream.Collectors.toList()));
        CALLS.put("recreateServerCode", BackendStub::newServerCode);
        // install fees (paid only where a test paid the service order) and the JD-bean rewards, from install01's records
        CALLS.put("getPayResultsOfEngineer", call -> page(call.params, installFees(call, null)).get("result"));
        CALLS.put("getPayResultDetailOfEngineer", call -> installFees(call, recordArg(call.params)).isEmpty()
                ? new Refusal("安装费记录不存在") : installFees(call, recordArg(call.params)).get(0));
        CALLS.put("getSumDayJdBean", call -> fieldOf("jdBean", beanDays(call)));
        CALLS.put("getDayDetialJdBean", BackendStub::beansOfDay);
        // install training: the sign-in window of one of the engineer's coming plans, its attended plans and their evaluations
        CALLS.put("getTrainSign", BackendStub::trainSign);
        CALLS.put("sign", BackendStub::trainCheckIn);
        CALLS.put("getTrainPlanfinished", call -> page(call.params, attendedPlans(call)));
        CALLS.put("evaluate", BackendStub::evaluate);
        CALLS.put("getEvaluateInfo", call -> evaluationOf(call, String.valueOf(engineerArg(call))));
        // site sign-in and smart loading: the warehouse (and its position) of a booking number, the docks
        CALLS.put("checkBookingNoExists", call -> heldRowOr(call, null));
        CALLS.put("getDockNoList", call -> heldDocks(call, null));
        CALLS.put("getOrderDetailByDockNo", call -> heldDocks(call, ((JSONArray) call.params).getJSONArray(1)));
        // a history or queue row's sign record (its arrival, once called its dock and the minutes left to reach it, its
        // evaluation), the evaluation of one waiting for it, and the work order of a 我的反馈 row with its steps
        CALLS.put("querySignInfoOnCallNoByID", BackendStub::signDetail);
        CALLS.put("querySignInfoByID", BackendStub::signDetail);
        CALLS.put("getEvaluate", BackendStub::signDetail);
        CALLS.put("evaluateWareHouse", BackendStub::evaluateSign);
        CALLS.put("queryWorkOrders", BackendStub::workOrderOf);
        // integration: the stock warnings of a pushed message (report 1005); the other reports keep the answer registered before
        Handler report = CALLS.get("getEclpReportData");
        CALLS.put("getEclpReportData", call -> call.params instanceof JSONArray && ((JSONArray) call.params).size() > 3
                && "1005".equals(((JSONArray) call.params).getString(2)) ? stockWarnings(call) : report.answer(call));
        // install and repair, speed install: the extended warranty offered for one of the engineer's orders
        CALLS.put("searchJdInstallFuwuInfo", BackendStub::warrantyOffer);
        // site: the manager's shops (none: an empty list) and a shop check's sign-in and sign-out at one of them
        CALLS.put("getShopByManagerNo", call -> fieldOf("shops", shopsWithPlans(call)));
        CALLS.put("signedStart", BackendStub::signedStart);
        CALLS.put("getSignedStartByShopNoAndMonth", call -> shopSign(call, "SignedStart"));
        CALLS.put("signedEnd", BackendStub::signedEnd);
        CALLS.put("getSignedEndByShopNoAndMonth", call -> shopSign(call, "SignedEnd"));
        // the address picker of an address album: the provinces, then the areas under the one picked (the seed user's records)
        CALLS.put("queryProvince", call -> heldList(call, call.method));
        CALLS.put("queryBaseArea", BackendStub::areasUnder);
        // business hall: a route's delivery times, the driver's bills as collecting left them
        CALLS.put("queryAgingByAddress", BackendStub::aging);
        CALLS.put("selectReceiveOrderByPage", call -> page(call.params, collected(storedMatching("ReceiveOrder", "carrierUserCode",
                sentField(call, "carrierUserCode")), "waybillCode")));
        // ECLP (京仓宝): the best sellers and the stock of the week or month asked for
        for (String name : new String[]{"queryBestSeller", "queryDeptStock", "queryStoreStock"}) {
            CALLS.put(name, BackendStub::ofPeriod);
        }
        // its home counts (home/index), purchase orders, return orders (rtw/list), goods' detail and sales, and its shops'
        // sales orders, a page at a time where the screen pages
        CALLS.put("index", BackendStub::eclpHome);
        CALLS.put("getPoPage", call -> page(call.params, purchaseOrders(call, call.form.get("completeType"))).get("result"));
        CALLS.put("getPoByNo", call -> rowOf(purchaseOrders(call, null), "orderNo", call.form.get("poNo"), new Refusal("采购单不存在")));
        CALLS.put("list", call -> page(call.params, returnOrders(call, millisOf(call.form.get("begin"), false),
                millisOf(call.form.get("end"), true))).get("result"));
        CALLS.put("queryGoodsDetail", BackendStub::goodsDetail);
        CALLS.put("querySaleCount", call -> eclpGoods(call).containsKey(call.form.get("goodsNo"))
                ? saleCounts(call, call.form.get("goodsNo"), call.form.get("sumType")) : new Refusal("商品不存在"));
        CALLS.put("getTodaySoList", call -> {
            JSONArray rows = (JSONArray) page(call.params, salesOrders(call, java.time.LocalDate.now().toString(),
                    call.form.get("soStatus"))).get("result");
            // none of the status asked for: no data, which the list takes for "no orders" and clears
            return rows.isEmpty() ? null : rows;
        });
        CALLS.put("getShopSoCountList", BackendStub::shopSalesCounts);
        CALLS.put("getSoDetail", call -> {
            Object order = rowOf(salesOrders(call, "", null), "soNo", call.form.get("soNo"), new Refusal("订单不存在"));
            return order instanceof JSONObject ? ((JSONObject) order).fluentPut("orderId", ((JSONObject) order).get("soNo"))
                    .fluentPut("orderDate", ((JSONObject) order).get("createTime")) : order;
        });
        // pre-warehouse: the station's orders by status, as the deliveryman's actions left them
        CALLS.put("findSoMainList", BackendStub::soMainPage);
        CALLS.put("getOrderRelatedReason", BackendStub::relatedReasons);
        // tripartite: the carrier's transit jobs (open or applied for), long-term bids and settlement bills, by the filter sent
        CALLS.put("selectTransitJobBillByPage", BackendStub::transitJobPage);
        CALLS.put("selectFastBidBillDtoByJdCount", call -> page(call.params, filtered(call, heldList(call, call.method))));
        CALLS.put("doSaveQuoteBill", BackendStub::saveQuote);
        CALLS.put("getFastBidQuoteBillByJdCount", call -> rowOf(heldList(call, "selectFastBidBillDtoByJdCount"), "bidBillCode",
                String.valueOf(((List<?>) call.params).get(1)), null) == null ? new Refusal("竞价单不存在")
                : storedMatching("FastBidQuoteBill", "bidBillCode", String.valueOf(((List<?>) call.params).get(1))));
        CALLS.put("selectFastBidAndQuoteBillByPageNew", call -> page(call.params, filtered(call, quotedBids(call))));
        CALLS.put("cancelFastBidQuoteBill", call -> removeMatching("fastbidquotebill", idOf(((List<?>) call.params).get(1))) != null
                ? Boolean.TRUE : new Refusal("报价不存在"));
        CALLS.put("getSimpleTransChargingBills", call -> page(call.params, filtered(call, chargingBills(call))));
        CALLS.put("getTransChargingDetail", BackendStub::chargingDetail);
        CALLS.put("confirmFeeWithFinance", BackendStub::confirmCharging);
        CALLS.put("getTransitJobAndApplyInfoDtoByCode", BackendStub::transitJobDetail);
        CALLS.put("applyTransitJob", BackendStub::applyTransitJob);
        CALLS.put("getSimpleTransFeeBills", call -> page(call.params, filtered(call, feeBills(call))));
        CALLS.put("getFeeBillDetail", BackendStub::feeBillDetail);
        CALLS.put("submitAdjustedTransData", BackendStub::submitTransData);
        // main menu's service page: the home page and its logistics headlines, a page at a time
        CALLS.put("getHomeInfo", BackendStub::homeInfo);
        CALLS.put("getNewsList", call -> newsPage(call, sentObject(call).getIntValue("pageIndex")));
        // large delivery, take delivery: the packages sent to the driver's station, received once
        CALLS.put("packageReceive", call -> receivePackage(call, sentObject(call), false));
        CALLS.put("confirmPackageReceive", BackendStub::confirmPackageReceive);
        // TC, TC returns and the sorting centre: the user's bills and their transport, freight tariff, return boxes and goods,
        // and the tasks it takes
        CALLS.put("getPurchaseOrders", BackendStub::businessBills);
        CALLS.put("getRejectBills", BackendStub::businessBills);
        CALLS.put("getSupplierListForAdmin", BackendStub::suppliersNamed);
        CALLS.put("getTransSheetByBizBill", call -> pageFrom0(sentObject(call), heldMatching(call, "businessBill")));
        CALLS.put("noticeTCChoiceSupplierCodes", BackendStub::chooseSuppliers);
        CALLS.put("getPrice", call -> serviceIn(call, "com.jd.transportation.mobile.api.service.") ? freightPrice(call) : generic(call));
        CALLS.put("getRtsBoxInfo", BackendStub::returnBoxes);
        CALLS.put("executeForBox", BackendStub::returnLines);
        CALLS.put("getGoods", call -> serviceIn(call, "com.jd.eclp.master.goods.") ? goodsOf(call) : generic(call));
        CALLS.put("getTodoTaskList", call -> page(call.params, tasksOf(call, false)).get("result"));
        CALLS.put("getTaskList", call -> serviceIn(call, "com.jd.mrd.sortingcenter.") ? page(call.params, tasksOf(call, true)).get("result")
                : generic(call));
        CALLS.put("robTask", call -> takeTask(call, true));
        CALLS.put("deleteTask", call -> serviceIn(call, "com.jd.mrd.sortingcenter.") ? takeTask(call, false) : generic(call));
        CALLS.put("getTcBills", BackendStub::tcBills);
        // railway and airline express: the carrier's bills (the seed user's records) and the steps done on them
        CALLS.put("getRailBillByCondition", BackendStub::railBillPage);
        CALLS.put("getRailBillByTransbillCode", call -> railBillOf(call, sentField(call, "transbillCode"), false));
        CALLS.put("getRailBillByBillCode", call -> railBillOf(call, sentField(call, "billCode"), true));
        for (String name : new String[]{"submitRailReceiveInfo", "submitRailDepartInfo", "submitRailArriveInfo", "submitRailDeliveryInfo"}) {
            CALLS.put(name, BackendStub::railStep);
        }
        CALLS.put("selectAirTransportBillDtoPage", call -> page(call.params, airRows(call, airBills(call))));
        CALLS.put("selectAirTplBillDtoPage", call -> page(call.params, airRows(call, airMasters(call))));
        CALLS.put("getAirTransportBillDetailInfo", call -> airBillOf(call, sentField(call, "billCode")));
        CALLS.put("scanAirTransportBillDetailInfo", BackendStub::airScan);
        CALLS.put("getAirTplBillDetailInfo", call -> airMasterOf(call, sentField(call, "billCode")));
        CALLS.put("submitAirReceiveInfo", call -> airBillStep(call, 100, 200, "receive"));
        CALLS.put("submitAirDepartInfo", BackendStub::airDepart);
        CALLS.put("submitAirArriveInfo", BackendStub::airArrive);
        CALLS.put("submitAirDeliveryInfo", call -> airBillStep(call, 3400, 3500, "delivery"));
        CALLS.put("getAirPortListByFlightNumber", BackendStub::airportsOf);
        // reservations (TC and warehouse): the purchase order to book and the calendar of the booking's TC or warehouse
        CALLS.put("queryPoInfo", BackendStub::bookablePurchaseOrder);
        CALLS.put("queryBookCalendar", BackendStub::bookCalendar);
        // site, shop check: the plan's and its seven items' states from the sign-in, sign-out and each item's submit
        CALLS.put("getCheckShopByShopNoAndMonth", BackendStub::checkShopOf);
        for (String name : new String[]{"imageCheck", "summary", "train", "inventory", "communicating", "marketAnalysis", "promotion"}) {
            CALLS.put(name, BackendStub::checkItem);
            CALLS.put("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "ByShopNoAndMonth", call -> checkItemOf(call, name));
        }
        CALLS.put("cancelsigned", BackendStub::cancelSigned);
        CALLS.put("getSimpleNodeByNodeType", BackendStub::billNodes);
        CALLS.put("getBasicAirFlightByBillCode", BackendStub::airFlightOf);
        CALLS.put("receiveEcpTransbillAbnormal", BackendStub::airAbnormal);
        CALLS.put("checkDepartInfoUpdatable", call -> airDepartOpen(call, String.valueOf(((List<?>) call.params).get(1))) != null ? 1 : 0);
        CALLS.put("updateDepartInfo", BackendStub::airDepartUpdate);
        CALLS.put("supplementAirDepartInfo", BackendStub::airDepartSupplement);
        CALLS.put("getRailwayTrainTimeByCondition", call -> railTrainTimes(call, sentObject(call).getString("sendCarDate")));
        CALLS.put("submitRailTrainTimesInfo", BackendStub::railTrainTimesInput);
    }

    /** Query names whose callers parse a list although the name does not say so. */
    private static final String[] LIST_CALLS = {"queryCaptainOrganization", "getPopularCity",
            "getDeliveryTransportSheetInfo", "checkQueueExists", "appointmentQuery", "queryBestSeller",
            "queryStoreStock", "queryDeptStock", "getValidContract", "querySiteWaybillByLike", "getFirstLevelAlbum",
            "getAcceptTransWorkItemTransferByDriverCode"};

    /** Query names whose callers parse a page object although the name does not say so. */
    private static final String[] PAGE_CALLS = {"queryTcBookList", "queryMsBookList", "getInsuranceTaskList",
            "queryInsuranceOrderHistoryList", "queryBtJtActiveInfoList"};

    /** Action verbs that are nouns too: followed by a name ending in List/Page they ask for that list. */
    private static final String[] NOUN_VERBS = {"notice", "sign", "check"};

    /** check... names whose callers parse the stored record or list checked, not a yes/no. */
    private static final String[] QUERY_CALLS = {"checkQueueExists", "checkBookingNoExists", "checkDeliveryCode",
            "checkReceiveInfoAndAddGoods", "checkPackageMeterageInfo", "checkRevokePickupStatus"};

    /** Query names whose callers read no stored record as none (null), e.g. no ongoing job; the driver's number they send
     *  names no record. */
    private static final String[] NONE_WHEN_EMPTY = {"getOngoingCarriageVehicleJobByPin", "checkBookingNoExists"};

    /** Action names whose callers read the record created, changed or dropped (besides the verb "create"). */
    private static final String[] RECORD_CALLS = {"save", "submit", "modify", "cancelBook", "deleteBook", "addUserTaskMain",
            "pushVehicleGisTrackBatch", "OrderBarcodeUpload"};

    /** LOP calls whose callers read {"code":"1","msg"}: the code as text, "0" with the reason for a refusal. */
    private static final String[] LOP_TEXT_CODE = {"checkOcrResult", "updateDriverNameImg"};

    /** Checks whose callers read only the business code: a failed check is a refusal, not "no". */
    private static final String[] REFUSED_CHECKS = {"checkVerifyCode"};

    /** Calls whose callers read X as the business result code (getWhiteListResult: 1 on the list, 0 not). */
    private static final String[] RESULT_CODE_CALLS = {"getWhiteListResult"};

    /** The seed user's own records ("records": {"<call name>": X}), answered to that user's calls. */
    private static JSONObject heldFor(JSONObject user) {
        JSONObject records = user == null ? null : user.getJSONObject("records");
        return records == null ? new JSONObject() : records;
    }

    // ------------------------------------------------------------------ session keys

    /** Session key addresses handed out, with the key each one stands for. */
    private static final Map<String, String> sessionKeys = new ConcurrentHashMap<String, String>();

    /** getSessionKeyUrls: a new address whose GET .../mvc/secret/jdAccount/&lt;address&gt; gives the session key. */
    private static Object sessionKeyUrl(Call call) {
        String address = "sk" + java.util.UUID.randomUUID().toString().replace("-", "");
        sessionKeys.put(address, java.util.UUID.randomUUID().toString().replace("-", ""));
        return address;
    }

    /** The session key at an address handed out: {sessionKey, sessionKeyUrl, newSessionKeyUrl}; null elsewhere. */
    private static JSONObject sessionKeyAt(String address) {
        String key = sessionKeys.get(address);
        if (key == null) {
            return null;
        }
        JSONObject r = new JSONObject(true);
        r.put("sessionKey", key);
        r.put("sessionKeyUrl", address);
        r.put("newSessionKeyUrl", sessionKeyUrl(null));
        return r;
    }

    // ------------------------------------------------------------------ built-in answers

    /** An address check answers the address checked: the sent one, supported (isSupport 1) when it names its
     *  province, city and county. */
    private static Object checkedAddress(Call call) {
        Object sent = firstParam(call.params);
        JSONObject r = new JSONObject(true);
        if (sent instanceof JSONObject) {
            r.putAll((JSONObject) sent);
        }
        String side = call.method.contains("Sender") ? "sender" : "receiver";
        boolean whole = !isBlank(r.get(side + "Province")) && !isBlank(r.get(side + "City")) && !isBlank(r.get(side + "County"));
        r.put("isSupport", whole ? 1 : 0);
        return r;
    }

    private static boolean isBlank(Object value) {
        return value == null || String.valueOf(value).trim().isEmpty();
    }

    /** doSign {userPin, car, bookNos}: a sign record per booking under "Sign" (signId, signNo, signTime, status 2 queuing,
     *  the warehouse its booking names, whName, and the sign's business code, bizCode, one for the bookings signed together). */
    private static Object doSign(Call call) {
        Object sent = firstParam(call.params);
        JSONObject param = sent instanceof JSONObject ? (JSONObject) sent : new JSONObject();
        remember(call.method, param);
        JSONArray books = param.getJSONArray("bookNos");
        String bizCode = "RK" + ids.incrementAndGet();
        for (Object book : books == null || books.isEmpty() ? Collections.singletonList(param.get("bookNo")) : books) {
            JSONObject record = new JSONObject(true);
            record.putAll(param);
            record.remove("bookNos");
            record.put("bookNo", book);
            record.put("bizCode", bizCode);
            JSONObject booking = heldByAnyone("checkBookingNoExists", book);
            record.put("whName", booking == null ? null : booking.get("whName"));
            remember("Sign", stamp(record, null, call.method));
        }
        return Boolean.TRUE;
    }

    /** signCancel {userPin, bizCode}: drops the user's sign records of that sign; whether any was dropped. */
    private static Object cancelSign(Call call) {
        Object sent = firstParam(call.params);
        JSONObject param = sent instanceof JSONObject ? (JSONObject) sent : new JSONObject();
        remember(call.method, param);
        List<Object> signs = store.get("sign");
        return signs != null && !isBlank(param.get("bizCode")) && signs.removeIf(o -> o instanceof JSONObject
                && param.getString("bizCode").equals(((JSONObject) o).getString("bizCode"))
                && String.valueOf(param.get("userPin")).equals(((JSONObject) o).getString("userPin")));
    }

    /** receiverBizWorkOrder {bizType, originateClueValue, content ...}: the work order raised (the create its name says),
     *  with its business type's id and name (sendBiztypeId, sendBiztypeName: the seed's "bizTypes", the types the
     *  work-order service knows); a type it doesn't know is refused. */
    private static Object raiseWorkOrder(Call call) {
        JSONObject order = sentObject(call);
        JSONObject types = seed == null ? null : seed.getJSONObject("bizTypes");
        String name = types == null ? null : types.getString(order.getString("bizType"));
        if (name == null) {
            return new Refusal("问题类型不存在");
        }
        order.put("sendBiztypeId", order.get("bizType"));
        order.put("sendBiztypeName", name);
        return generic(call);
    }

    /** doDriverRecycleBoxList {boxCodeList, store ...}: keeps the handover with its batch code, the carrier and the driver
     *  who took it (the user's carrierName and driverName) and answers that code. */
    private static Object recycleBoxes(Call call) {
        Object sent = firstParam(call.params);
        JSONObject record = (JSONObject) stamp(sent instanceof JSONObject ? sent : new JSONObject(), null, call.method);
        JSONArray boxes = record.getJSONArray("boxCodeList");
        record.put("boxAmount", String.valueOf(boxes == null ? 0 : boxes.size()));
        record.put("carrierName", userData(call, "carrierName"));
        record.put("carrierDriverName", userData(call, "driverName"));
        remember("RecyclingBox", record);
        return record.getString("batchCode");
    }

    /** getVehicleNumberByCarrierUserCode: the plate on the latest stored record of that carrier user, or none. */
    private static Object plateOf(Call call) {
        Object plate = null;
        String user = String.valueOf(firstParam(call.params));
        for (List<Object> list : store.values()) {
            for (Object o : new ArrayList<Object>(list)) {
                if (o instanceof JSONObject && ((JSONObject) o).containsValue(user)) {
                    for (String k : new String[]{"vehicleNumber", "carLicense", "carNo"}) {
                        plate = isBlank(((JSONObject) o).get(k)) ? plate : ((JSONObject) o).get(k);
                    }
                }
            }
        }
        return plate;
    }

    /** sendVerificationCode [transbillCode]: keeps a new code for the bill under "VerifyCode" (checkVerifyCode). */
    private static Object sendVerificationCode(Call call) {
        JSONObject code = new JSONObject(true);
        code.put("transbillCode", firstParam(call.params));
        code.put("verifyCode", String.valueOf(100000 + new java.util.Random().nextInt(900000)));
        remember("VerifyCode", code);
        return Boolean.TRUE;
    }

    /** judgeCoordFence {transportCode, lat, lng}: against the fence kept for the transport ("CoordFence" records or the
     *  user's records "judgeCoordFence": {transportCode, lat, lng, radius (m), mustJudge}); with none kept, not enforced
     *  (mustJudge 2) and inFence 3. */
    private static Object judgeCoordFence(Call call) {
        Object sent = firstParam(call.params);
        JSONObject asked = sent instanceof JSONObject ? (JSONObject) sent : new JSONObject();
        JSONObject r = new JSONObject(true);
        r.put("mustJudge", 2);
        r.put("inFence", 3);
        List<Object> fences = new ArrayList<Object>(stored("CoordFence"));
        fences.addAll(heldList(call, "judgeCoordFence"));
        for (Object o : fences) {
            JSONObject fence = (JSONObject) o;
            if (String.valueOf(fence.get("transportCode")).equals(asked.getString("transportCode"))) {
                r.put("mustJudge", fence.getIntValue("mustJudge") == 0 ? 1 : fence.getIntValue("mustJudge"));
                r.put("inFence", inFence(fence, asked) ? 1 : 2);
            }
        }
        return r;
    }

    /** Whether a sent position {lat, lng} lies within a fence {lat, lng, radius (m)}. */
    private static boolean inFence(JSONObject fence, JSONObject at) {
        double dLat = Math.toRadians(at.getDoubleValue("lat") - fence.getDoubleValue("lat"));
        double dLng = Math.toRadians(at.getDoubleValue("lng") - fence.getDoubleValue("lng"))
                * Math.cos(Math.toRadians(fence.getDoubleValue("lat")));
        return 6371000 * Math.sqrt(dLat * dLat + dLng * dLng) <= fence.getDoubleValue("radius");
    }

    /** judgeLocationIsInArea {transWorkCode, operateType (20 开始任务, 30 完成任务), lat, lng}: the request with inArea 1 where
     *  the position lies within the fence of the node the user's task starts at (20: its first stop's begin node) or ends
     *  at (30: its last stop's end node), the fences the user's records "judgeLocationIsInArea" hold ({nodeCode, lat, lng,
     *  radius (m)}), else 2; a task the user doesn't hold is refused. */
    private static Object judgeLocationIsInArea(Call call) {
        JSONObject asked = sentObject(call);
        JSONObject task = (JSONObject) transWork(call);
        JSONArray stops = task == null ? null : task.getJSONArray("transWorkItems");
        if (stops == null || stops.isEmpty()) {
            return new Refusal("任务" + asked.getString("transWorkCode") + "不存在");
        }
        boolean end = asked.getIntValue("operateType") == 30;
        String node = stops.getJSONObject(end ? stops.size() - 1 : 0).getString(end ? "endNodeCode" : "beginNodeCode");
        boolean in = heldList(call, call.method).stream().anyMatch(f -> String.valueOf(node)
                .equals(((JSONObject) f).getString("nodeCode")) && inFence((JSONObject) f, asked));
        return asked.fluentPut("inArea", in ? 1 : 2);
    }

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

    private static boolean in(String verb, String[] verbs) {
        for (String v : verbs) {
            if (v.equals(verb)) {
                return true;
            }
        }
        return false;
    }

    /** Drops stored items equal to the item, or sharing a value of one of its id-like fields (or, for a sent text, holding
     *  it in one of theirs); answers the last one dropped, or null. */
    private static Object removeMatching(String key, Object item) {
        List<Object> list = store.get(key);
        Object dropped = null;
        if (list == null || item == null) {
            return null;
        }
        synchronized (list) {
            for (java.util.Iterator<Object> it = list.iterator(); it.hasNext(); ) {
                Object stored = it.next();
                if (stored.equals(item) || sameId(stored, item) || sameId(stored, idOf(item))) {
                    dropped = stored;
                    it.remove();
                }
            }
        }
        return dropped;
    }

    /** A sent text or number as {"<any id-like field>": value}; null for anything else. */
    private static Map<String, Object> idOf(Object item) {
        return item instanceof String || item instanceof Number ? Collections.<String, Object>singletonMap("", item) : null;
    }

    private static boolean sameId(Object a, Object b) {
        if (!(a instanceof Map) || !(b instanceof Map)) {
            return false;
        }
        for (Map.Entry<?, ?> e : ((Map<?, ?>) b).entrySet()) {
            String k = String.valueOf(e.getKey()).toLowerCase(Locale.ROOT);
            if (e.getValue() == null) {
                continue;
            }
            if (k.isEmpty()) {
                for (Map.Entry<?, ?> f : ((Map<?, ?>) a).entrySet()) {
                    if (idLike(String.valueOf(f.getKey())) && String.valueOf(e.getValue()).equals(String.valueOf(f.getValue()))) {
                        return true;
                    }
                }
            } else if (idLike(k) && String.valueOf(e.getValue()).equals(String.valueOf(((Map<?, ?>) a).containsKey(e.getKey())
                    ? ((Map<?, ?>) a).get(e.getKey()) : ((Map<?, ?>) a).get("id")))) {
                // an id-like field the record lacks (bookID) names the record's own id
                return true;
            }
        }
        return false;
    }

    private static boolean idLike(String key) {
        String k = key.toLowerCase(Locale.ROOT);
        return k.equals("id") || k.endsWith("id") || k.endsWith("code") || k.endsWith("no");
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

    /** The record a call acts on: its only argument, or its only object among several ([user, "OUTER", {book}]). */
    private static Object recordArg(Object params) {
        Object record = null;
        if (params instanceof List && ((List<?>) params).size() > 1) {
            for (Object o : (List<?>) params) {
                if (o instanceof JSONObject) {
                    if (record != null) {
                        return params;
                    }
                    record = o;
                }
            }
        }
        return record != null ? record : firstParam(params);
    }

    private static void remember(String key, Object value) {
        String k = key.toLowerCase(Locale.ROOT);
        // calls come at the same time (photos upload side by side): the first two must not each make the list
        List<Object> list = store.computeIfAbsent(k, x -> Collections.synchronizedList(new ArrayList<Object>()));
        list.add(value == null ? new JSONObject() : value);
    }

    // ------------------------------------------------------------------ large delivery

    /** What the bank collects (fen) for a large-delivery order: the amount the call sends, else the TotalPrice (yuan)
     *  of the user's delivery task (GET_POSTER_TASKS_SAFETY) with that order or customer order number, else what a
     *  stored record of the order says. */
    private static String deliveryTaskFen(Call call, String order) {
        String sent = amountOf(call, null);
        Object tasks = heldFor(findUser(call)).get("GET_POSTER_TASKS_SAFETY");
        for (Object o : "0".equals(sent) && tasks instanceof List ? (List<?>) tasks : Collections.emptyList()) {
            JSONObject task = (JSONObject) o;
            if (order != null && !isBlank(task.get("TotalPrice"))
                    && (order.equals(task.getString("OrderID")) || order.equals(task.getString("CustomerOrderCode")))) {
                return new java.math.BigDecimal(task.getString("TotalPrice")).movePointRight(2).toBigInteger().toString();
            }
        }
        return "0".equals(sent) ? amountOf(call, order) : sent;
    }

    /** submit {appId, skuId, userId} of the soft-phone service (a call or SMS package): keeps the order for the
     *  seed's product ("products": {"<skuId>": {name, price (yuan), productType}}), unpaid (orderStatus 1), under
     *  "RechargeOrder", and answers its pay parameter, the token the cashier's preparePay names it by. */
    private static Object rechargeOrder(Call call) {
        Object sent = firstParam(call.params);
        JSONObject products = seed == null ? null : seed.getJSONObject("products");
        JSONObject product = products == null || !(sent instanceof JSONObject) ? null
                : products.getJSONObject(((JSONObject) sent).getString("skuId"));
        if (product == null) {
            return new Refusal("商品不存在");
        }
        JSONObject order = new JSONObject(true);
        order.putAll((JSONObject) sent);
        order.putAll(product);
        order.put("orderId", String.valueOf(ids.incrementAndGet()));
        order.put("orderAmountYuan", product.getString("price"));
        order.put("orderStatus", 1);
        order.put("payParam", java.util.UUID.randomUUID().toString().replace("-", ""));
        order.put("pin", call.form.get("pin"));
        remember("RechargeOrder", stamp(order, null, null));
        return order.getString("payParam");
    }

    /** getOrdreList {extend: {productType}}: the recharge orders of that product type that the same pin submitted. */
    private static Object rechargeHistory(Call call) {
        Object sent = firstParam(call.params);
        JSONObject extend = sent instanceof JSONObject ? ((JSONObject) sent).getJSONObject("extend") : null;
        Object type = extend == null ? null : extend.get("productType");
        JSONArray rows = new JSONArray();
        for (Object o : stored("RechargeOrder")) {
            JSONObject order = (JSONObject) o;
            if (java.util.Objects.equals(order.getString("pin"), call.form.get("pin"))
                    && (type == null || String.valueOf(type).equals(order.getString("productType")))) {
                rows.add(order);
            }
        }
        return rows;
    }

    /** The recharge order a pay parameter names, or null. */
    private static JSONObject rechargeOrderOf(String payParam) {
        for (Object o : stored("RechargeOrder")) {
            if (((JSONObject) o).getString("payParam").equals(payParam)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** TUIHUO (orders taken back: refused, or picked up at a merchant): keeps the sent document and answers its
     *  orders, the ones the server took. */
    private static Object ordersTaken(Call call) {
        Object sent = fromXml(resultSet(call.body));
        remember(call.method, sent);
        JSONArray rows = new JSONArray();
        for (Object list : sent instanceof JSONObject ? ((JSONObject) sent).values() : Collections.emptyList()) {
            rows.addAll(list instanceof JSONArray ? (JSONArray) list : new JSONArray());
        }
        return rows;
    }

    /** PDA_PKG_MONITOR (a pick-up's step: at the merchant, leaving it, at the centre): keeps the step and answers
     *  that it was recorded (result 1) for the rows it names (assembleOrderIds). */
    private static Object packageMonitor(Call call) {
        JSONObject step = call.body.trim().startsWith("{") ? JSON.parseObject(call.body) : new JSONObject();
        remember(call.method, stamp(step, null, null));
        JSONObject r = new JSONObject(true);
        r.put("result", 1);
        r.put("assembleOrderIds", step.getJSONArray("assembleOrderIds"));
        return r;
    }

    /** appointmentQuery: the user's packages to book a delivery for (the seed user's records), each with the latest
     *  booking uploaded for its waybill (uploadAppointmentDeliveryDate): its result as the status, its day as the
     *  day booked; the server's time now to offer days from. */
    private static Object appointments(Call call) {
        Object held = heldFor(findUser(call)).get(call.method);
        JSONArray rows = new JSONArray();
        for (Object o : held instanceof List ? (List<?>) held : Collections.emptyList()) {
            JSONObject row = new JSONObject(true);
            row.putAll((JSONObject) o);
            row.put("currentTimeMillis", System.currentTimeMillis());
            for (Object b : stored("AppointmentDeliveryDate")) {
                JSONObject booked = (JSONObject) b;
                if (String.valueOf(row.get("waybillCode")).equals(booked.getString("waybillCode"))) {
                    row.put("appointmentStatus", booked.getIntValue("appointmentResult"));
                    row.put("appointmentTimeStr", booked.getString("appointmentDeliveryDate"));
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /** getInsuranceOrderDetail {orderCode}: the user's warranty task (getInsuranceTaskList records) with that waybill
     *  or order number; none (null) when the user holds no such task. */
    private static Object warrantyTask(Call call) {
        Object sent = firstParam(call.params);
        String code = sent instanceof JSONObject ? ((JSONObject) sent).getString("orderCode") : null;
        Object held = heldFor(findUser(call)).get("getInsuranceTaskList");
        for (Object o : held instanceof List ? (List<?>) held : Collections.emptyList()) {
            if (code != null && (code.equals(((JSONObject) o).getString("waybillCode"))
                    || code.equals(((JSONObject) o).getString("jdOrderNo")))) {
                return o;
            }
        }
        return null;
    }

    /** A page of the user's own rows for the call (the seed user's records) that agree with the query on the fields
     *  both have (btJtType, orderType ...). */
    private static Object heldPage(Call call) {
        Object held = heldFor(findUser(call)).get(call.method);
        List<Object> rows = new ArrayList<Object>();
        for (Object o : held instanceof List ? (List<?>) held : Collections.emptyList()) {
            if (selected(o, call.params)) {
                rows.add(o);
            }
        }
        return page(call.params, rows);
    }

    /** Whether a row agrees with a query's filter fields (the sent objects' fields other than paging): on each field
     *  both have, the same value (a text: the row's starts with it, as a search by its first characters); a field sent
     *  as a list under its name with "List" after it (workStatusList), one of them; a time sent as the start or end of
     *  the row's field (createTimeStart, createTimeEnd), or as a start or end of no field of the row (startDay, endDay)
     *  for the row's own time (its first text holding a time), within them. Empty fields, and 0 or false (what a query object
     *  sends for a number or flag left unset), select nothing out. */
    static boolean selected(Object row, Object params) {
        if (!(row instanceof JSONObject)) {
            return true;
        }
        JSONObject r = (JSONObject) row;
        for (Object sent : params instanceof List ? (List<?>) params : Collections.singletonList(params)) {
            if (!(sent instanceof JSONObject)) {
                continue;
            }
            for (Map.Entry<String, Object> e : ((JSONObject) sent).entrySet()) {
                String k = e.getKey();
                Object v = e.getValue();
                if (v == null || "".equals(v) || v instanceof Map || in(k, PAGE_KEYS) || Boolean.FALSE.equals(v)
                        || v instanceof Number && ((Number) v).doubleValue() == 0) {
                    continue;
                }
                Matcher range = Pattern.compile("^(.+?)(Start|Begin|From|End)$").matcher(k);
                if (v instanceof List) {
                    String field = k.replaceFirst("List$", "");
                    if (!((List<?>) v).isEmpty() && !field.equals(k) && r.get(field) != null
                            && !((List<?>) v).stream().map(String::valueOf).anyMatch(String.valueOf(r.get(field))::equals)) {
                        return false;
                    }
                } else if (r.get(k) != null) {
                    if (v instanceof String ? !String.valueOf(r.get(k)).startsWith((String) v) : !String.valueOf(v).equals(String.valueOf(r.get(k)))) {
                        return false;
                    }
                } else if (range.find() && r.get(range.group(1)) != null) {
                    long at = millisOf(r.get(range.group(1)), false);
                    long bound = millisOf(v, "End".equals(range.group(2)));
                    if (at >= 0 && bound >= 0 && ("End".equals(range.group(2)) ? at > bound : at < bound)) {
                        return false;
                    }
                } else if (k.matches("(start|begin|end)[A-Z].*")) {
                    // a bound that names no field of the row (startDay, endDay): the row's time, its first text holding one
                    long at = r.values().stream().filter(f -> f instanceof String && !((String) f).matches("\\d*"))
                            .mapToLong(f -> millisOf(f, false)).filter(t -> t >= 0).findFirst().orElse(-1);
                    long bound = millisOf(v, k.startsWith("end"));
                    if (at >= 0 && bound >= 0 && (k.startsWith("end") ? at > bound : at < bound)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** A time as milliseconds: a number, or a text "yyyy-MM-dd[ HH:mm[:ss]]" (a day alone: its start, or its end when
     *  asked); -1 when it is neither. */
    private static long millisOf(Object time, boolean endOfDay) {
        if (time instanceof Number) {
            return ((Number) time).longValue();
        }
        String t = String.valueOf(time).trim();
        for (String form : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(form);
                f.setLenient(false);
                if (t.length() == form.length()) {
                    long at = f.parse(t).getTime();
                    return form.length() == 10 && endOfDay ? at + 24L * 3600 * 1000 - 1 : at;
                }
            } catch (java.text.ParseException ignored) {
                // not this form
            }
        }
        return t.matches("\\d{10,}") ? Long.parseLong(t) : -1;
    }

    /** getDeliveryIncome [operatorId, "yyyy-MM"]: the user's income record of that month (its records, each with
     *  monthsAgo, counted back from this month); none (null) for a month it holds none of. */
    private static Object incomeOfMonth(Call call) {
        String month = String.valueOf(((List<?>) call.params).get(1));
        for (Object o : heldList(call, call.method)) {
            JSONObject income = (JSONObject) o;
            if (java.time.YearMonth.now().minusMonths(income.getIntValue("monthsAgo")).toString().equals(month)) {
                income.remove("monthsAgo");
                return income;
            }
        }
        return null;
    }

    /** getDeliveryYearIncome [operatorId, "yyyy"]: {month, income (its bonus)} of each month of that year the user holds
     *  an income record of (getDeliveryIncome), latest first. */
    private static Object incomeOfYear(Call call) {
        JSONArray months = new JSONArray();
        for (Object o : heldList(call, "getDeliveryIncome")) {
            java.time.YearMonth month = java.time.YearMonth.now().minusMonths(((JSONObject) o).getIntValue("monthsAgo"));
            if (String.valueOf(month.getYear()).equals(String.valueOf(((List<?>) call.params).get(1)))) {
                months.add(new JSONObject(true).fluentPut("month", month.getMonthValue())
                        .fluentPut("income", ((JSONObject) o).get("bonus")));
            }
        }
        return months;
    }

    /** getAssessmentDetail [operatorId, a time in the month]: the user's day statuses of that month (records
     *  {monthsAgo, days: [status of day 1, day 2 ...]}, 1 出勤), its last day first; none for a month it holds none of. */
    private static Object attendance(Call call) {
        java.time.YearMonth asked = java.time.YearMonth.from(java.time.Instant.ofEpochMilli(Long.parseLong(String.valueOf(
                ((List<?>) call.params).get(1)))).atZone(java.time.ZoneId.systemDefault()));
        JSONArray days = new JSONArray();
        for (Object o : heldList(call, call.method)) {
            if (java.time.YearMonth.now().minusMonths(((JSONObject) o).getIntValue("monthsAgo")).equals(asked)) {
                days.addAll(((JSONObject) o).getJSONArray("days").subList(0, asked.lengthOfMonth()));
                Collections.reverse(days);
            }
        }
        return days;
    }

    /** getUnServeInfoList [operatorId, waybillCode ("" for all), pageIndex (from 0), pageSize]: a page of the user's
     *  orders with goods still to serve (serviceOrders), of the waybill asked for, and how many there are. */
    private static Object serviceWork(Call call) {
        List<?> sent = (List<?>) call.params;
        List<Object> rows = serviceOrders(call, false);
        int size = intOf(sent.get(3), 10);
        int from = Math.min(rows.size(), intOf(sent.get(2), 0) * size);
        return new JSONObject(true).fluentPut("addedValueOrderInfoForApps", rows.subList(from, Math.min(rows.size(), from + size)))
                .fluentPut("totalCount", rows.size());
    }

    /** The user's orders with their goods' services (its records getUnServeInfoList: waybillCode, goodInfoForAppList), each
     *  service as the latest feedback on it left it (serviceFeedBack: done, serviceStatus 1, or cancelled, 2, with its
     *  operateTime; a reschedule leaves it to do, 0), of the waybill asked for ("" or none for all): the goods with a
     *  service still to do, with all their services (未完成), or (served) those with a service done, with those (已完成). */
    private static List<Object> serviceOrders(Call call, boolean served) {
        List<?> sent = (List<?>) call.params;
        List<Object> rows = new ArrayList<Object>();
        for (Object o : heldList(call, "getUnServeInfoList")) {
            JSONObject order = (JSONObject) o;
            order.getJSONArray("goodInfoForAppList").removeIf(goods -> {
                JSONArray items = ((JSONObject) goods).getJSONArray("serviceInfoForAppList");
                for (Object s : items) {
                    JSONObject item = (JSONObject) s;
                    JSONObject fed = (JSONObject) latestStored("ServiceFeedBackInfo", "id", item.getString("id"));
                    int result = fed == null ? 0 : fed.getIntValue("serviceItemOperationResult");
                    if (result == 1 || result == 2) {
                        item.fluentPut("serviceStatus", result).fluentPut("operateTime", fed.get("createTime"));
                    }
                }
                boolean open = items.stream().anyMatch(s -> ((JSONObject) s).getIntValue("serviceStatus") == 0);
                items.removeIf(s -> served && ((JSONObject) s).getIntValue("serviceStatus") == 0);
                return served ? items.isEmpty() : !open;
            });
            if ((sent.size() < 2 || isBlank(sent.get(1)) || String.valueOf(sent.get(1)).equals(order.getString("waybillCode")))
                    && !order.getJSONArray("goodInfoForAppList").isEmpty()) {
                rows.add(order);
            }
        }
        return rows;
    }

    /** updateServiceFeedBackInfo {waybillCode, goodsNo, id (the service item), serviceItemOperationResult (1 done, 2
     *  cancelled, 3 rescheduled) ...}: kept under "ServiceFeedBackInfo" for a service item of the user's goods, and
     *  answered {result: true} (ResultBean); an item the user's orders don't hold is refused. */
    private static Object serviceFeedBack(Call call) {
        JSONObject sent = sentObject(call);
        for (Object o : heldList(call, "getUnServeInfoList")) {
            for (Object goods : ((JSONObject) o).getJSONArray("goodInfoForAppList")) {
                for (Object item : ((JSONObject) goods).getJSONArray("serviceInfoForAppList")) {
                    if (((JSONObject) item).getString("id").equals(sent.getString("id"))
                            && ((JSONObject) o).getString("waybillCode").equals(sent.getString("waybillCode"))
                            && ((JSONObject) goods).getString("goodNo").equals(sent.getString("goodsNo"))) {
                        remember("ServiceFeedBackInfo", stamp(sent, null, call.method));
                        return new JSONObject(true).fluentPut("result", true);
                    }
                }
            }
        }
        return new Refusal("服务项不存在");
    }

    /** GET_POSTER_TASKS_SAFETY: the driver's delivery tasks (its records), each with its customer's name, address and phone
     *  where the task names none, as the driver's orders hold them (智能装车's dispatch lists and docks). */
    private static Object posterTasks(Call call) {
        List<JSONObject> orders = ordersIn(call, "getDispatcherList", "getOrderDetailByDockNo");
        List<Object> tasks = heldList(call, call.method);
        for (Object t : tasks) {
            JSONObject task = (JSONObject) t;
            for (JSONObject order : orders) {
                if (!order.getString("orderNo").equals(task.getString("OrderID"))) {
                    continue;
                }
                for (String[] f : new String[][]{{"CustomerName", "customerName"}, {"Address", "customerAddress"},
                        {"TelPhone", "customerTel"}}) {
                    if (isBlank(task.get(f[0])) && !isBlank(order.get(f[1]))) {
                        task.put(f[0], order.get(f[1]));
                    }
                }
            }
        }
        return tasks;
    }

    // ------------------------------------------------------------------ signature SDK (me page)

    /** The seed user a signature call is for: the one it names, else the one whose pin its cookie carries. */
    private static JSONObject signer(Call call) {
        JSONObject user = findUser(call);
        Matcher pin = Pattern.compile("(?:^|;)\\s*pin=([^;]*)").matcher(String.valueOf(call.headers.get("cookie")));
        if (user == null && pin.find()) {
            String sent = URLDecoder.decode(pin.group(1), StandardCharsets.UTF_8);
            for (Object o : users()) {
                if (sent.equals(((JSONObject) o).getString("pin"))) {
                    return (JSONObject) o;
                }
            }
        }
        return user;
    }

    /** checkOcrResult ["pinCode", {img, name}] and updateDriverNameImg ["pinCode", {driverCode, name, signImg}]: a
     *  signature of the driver's name on file (the signer's "checkOcrResult" record {driverCode, name}) passes; the
     *  upload of one keeps {driverCode, name, signImg} under "DriverNameImg". Anything else is refused with the reason. */
    private static Object signedName(Call call) {
        Object arg = call.params instanceof List && ((List<?>) call.params).size() > 1 ? ((List<?>) call.params).get(1) : null;
        JSONObject sent = arg instanceof JSONObject ? (JSONObject) arg : new JSONObject();
        JSONObject held = heldFor(signer(call)).getJSONObject("checkOcrResult");
        boolean upload = "updateDriverNameImg".equals(call.method);
        if (held == null || upload && !String.valueOf(held.get("driverCode")).equals(sent.getString("driverCode"))) {
            return new Refusal("未找到司机信息");
        }
        if (isBlank(sent.get(upload ? "signImg" : "img"))) {
            return new Refusal("未识别到签名");
        }
        if (!String.valueOf(held.get("name")).equals(sent.getString("name"))) {
            return new Refusal("签名与司机姓名不一致");
        }
        Object kept = upload ? stamp(sent, null, call.method) : held;
        if (upload) {
            remember("DriverNameImg", kept);
        }
        return kept;
    }

    // ------------------------------------------------------------------ payment cashier server
    // The payment cashier SDK's own server (RunningContext.URL_COUNTER, a billing service that isn't
    // rebuilt; the recharge screens point it at the gateway's host). The cashier posts its request
    // object as JSON to <server>/service/<call> and parses {"resultCode":c,"resultMsg":m,
    // "resultData":X,"resultCtrl":null} (PayProtocol: 0 success, a positive code a refusal whose
    // message the cashier shows). No payment is ever made here: every order stays unpaid.
    //  * preparePay: the order named by the request's payParam (a recharge order's number and amount; one not
    //    held is refused, "订单不存在"), not paid, with the channels of the payment account the seed holds for the
    //    user who ordered it (the order's pin): "payment": {"balance": yuan, "payPassword": "pcPwd" or "mobilePwd" (none when
    //    unset), "bankCards": [{"bankName", "cardType", "tailNumber"}]}. The balance (usable when it covers the
    //    amount) and each bank card ask for the payment password when one is set (accountInfo says which);
    //    a new card can always be added. The first usable channel is the default, confirmed on the cashier's
    //    page (PayCounterData);
    //  * any other call (pay, payConfirm, ...): refused, resultCode 1 "订单未支付" (pay: "1;订单未支付", the code and the
    //    reason its password page reads apart).

    /** A call to the payment cashier's server: its addresses keep their path "/service/<call>". */
    private static boolean cashierCall(Call call) {
        return call.path.startsWith("/service/");
    }

    private static String cashierAnswer(Call call) {
        String name = call.path.substring(call.path.lastIndexOf('/') + 1);
        JSONObject request = call.params instanceof JSONObject ? (JSONObject) call.params : new JSONObject();
        JSONObject answer = new JSONObject(true);
        JSONObject counter = "preparePay".equals(name) ? cashierOrder(request) : null;
        if (counter != null) {
            answer.put("resultCode", 0);
            answer.put("resultMsg", "");
            answer.put("resultData", counter);
        } else {
            answer.put("resultCode", 1);
            // the password page takes a pay refusal as "code;reason" (CounterPayProcessor splits it) and shows the reason
            answer.put("resultMsg", "preparePay".equals(name) ? "订单不存在" : "pay".equals(name) ? "1;订单未支付" : "订单未支付");
            answer.put("resultData", null);
        }
        answer.put("resultCtrl", null);
        return json(answer);
    }

    /** The unpaid order of a preparePay request (PayCounterData): its number, its amount, the channels of the
     *  orderer's payment account and which payment password it holds; none for an order not held. */
    private static JSONObject cashierOrder(JSONObject request) {
        JSONObject held = rechargeOrderOf(request.getString("payParam"));
        if (held == null) {
            return null;
        }
        JSONObject account = paymentAccountOf(held.getString("pin"));
        String password = account == null ? null : account.getString("payPassword");
        JSONArray channels = new JSONArray();
        if (account != null) {
            boolean covers = new java.math.BigDecimal(account.getString("balance"))
                    .compareTo(new java.math.BigDecimal(held.getString("orderAmountYuan"))) >= 0;
            channels.add(cashierChannel("JDP_BALANCE", "余额", password).fluentPut("canUse", covers)
                    .fluentPut("remark", covers ? null : "余额不足"));
            JSONArray cards = account.getJSONArray("bankCards");
            for (Object o : cards == null ? new JSONArray() : cards) {
                JSONObject card = (JSONObject) o;
                JSONObject info = new JSONObject(true);
                info.put("bankName", card.getString("bankName"));
                info.put("bankCardNumMask", "**** " + card.getString("tailNumber"));
                channels.add(cashierChannel("JDP_CARD_" + card.getString("tailNumber"), card.getString("bankName")
                        + card.getString("cardType") + "(" + card.getString("tailNumber") + ")", password)
                        .fluentPut("bankCardInfo", info));
            }
        }
        channels.add(cashierChannel("JDP_ADD_NEWCARD", "添加银行卡", null));
        JSONObject order = new JSONObject(true);
        order.put("orderNum", held.getString("orderId"));
        order.put("amount", "￥" + held.getString("orderAmountYuan"));
        order.put("orderPayDesc", "待支付");
        JSONObject accountInfo = new JSONObject(true);
        accountInfo.put("hasPcPwd", "pcPwd".equals(password));
        accountInfo.put("hasMobilePwd", "mobilePwd".equals(password));
        JSONObject counter = new JSONObject(true);
        counter.put("payChannelList", channels);
        for (Object o : channels) {
            if (((JSONObject) o).getBooleanValue("canUse")) {
                counter.put("defaultPayChannel", ((JSONObject) o).getString("id"));
                break;
            }
        }
        counter.put("orderDisInfo", order);
        counter.put("accountInfo", accountInfo);
        counter.put("url", new JSONObject()); // no help, bank list or forgotten-password pages here
        // a new card's number is typed on the cashier's page
        counter.put("certInfo", new JSONObject().fluentPut("isEditIndexCardNo", true));
        return counter;
    }

    /** A usable channel the cashier confirms on its page, asking for the payment password when one is set. */
    private static JSONObject cashierChannel(String id, String desc, String password) {
        JSONObject channel = new JSONObject(true);
        channel.put("id", id);
        channel.put("desc", desc);
        channel.put("canUse", true);
        channel.put("needConfirm", true);
        channel.put("needCheckPwd", password != null);
        channel.put("commendPayWay", password);
        return channel;
    }

    /** The payment account ("payment") the seed holds for the user with this pin, or null. */
    private static JSONObject paymentAccountOf(String pin) {
        for (Object o : users()) {
            JSONObject user = (JSONObject) o;
            if (pin != null && pin.equals(user.getString("pin"))) {
                return user.getJSONObject("payment");
            }
        }
        return null;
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
        String[] vn = verbAndNoun(call.method);
        Handler handler = handlers.containsKey(call.method) ? handlers.get(call.method) : CALLS.get(call.method);
        Object given = handler == null ? null : handler.answer(call);
        if (given instanceof String) {
            return (String) given;
        }
        List<Object> rows = new ArrayList<Object>();
        if (given instanceof List) {
            rows.addAll((List<?>) given);
        } else if (query) {
            // the user's own rows come first
            Object held = heldFor(findUser(call)).get(call.method);
            rows.addAll(held instanceof List ? (List<?>) held : Collections.emptyList());
            rows.addAll(stored(noun(call.method.substring(first.length()).replaceFirst("^_", ""))));
        } else if (handler == null && vn != null && in(call.method, RECORD_CALLS)) {
            // the caller reads the rows back: each sent row over the stored row it names (OrderBarcodeUpload)
            Object sent = fromXml(request);
            for (Object list : sent instanceof JSONObject ? ((JSONObject) sent).values() : Collections.emptyList()) {
                for (Object row : list instanceof JSONArray ? (JSONArray) list : new JSONArray()) {
                    if (!(row instanceof JSONObject)) {
                        continue;
                    }
                    JSONObject kept = new JSONObject(true);
                    Object earlier = removeMatching(vn[1].toLowerCase(Locale.ROOT), row);
                    if (earlier instanceof JSONObject) {
                        kept.putAll((JSONObject) earlier);
                    }
                    for (Map.Entry<String, Object> e : ((JSONObject) row).entrySet()) {
                        if (!isBlank(e.getValue())) {
                            kept.put(e.getKey(), e.getValue());
                        }
                    }
                    remember(vn[1], kept);
                    rows.add(kept);
                }
            }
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

    // ------------------------------------------------------------------ LG service

    /** uploadImage (multipart, UploadImageBean): {"result": "true"/"false" as text, "imageUrl"} for the file received. */
    private static Object uploadedImage(Call call) {
        JSONObject r = new JSONObject(true);
        r.put("result", String.valueOf(!call.files.isEmpty()));
        r.put("imageUrl", call.files.isEmpty() ? null : baseUrl + "files/" + call.files.get(0));
        return r;
    }

    // ------------------------------------------------------------------ multistage, TC, sign-in, labour, integration

    /** The user's held row for the call (records under its name) holding what the call sends: a sent number among
     *  its values, or each sent field it has; none found: the given answer. */
    private static Object heldRowOr(Call call, Object none) {
        Object held = heldFor(findUser(call)).get(call.method);
        Object sent = firstParam(call.params);
        for (Object row : held instanceof List ? (List<?>) held : Collections.emptyList()) {
            boolean holds = row instanceof JSONObject && (sent instanceof Map || ((JSONObject) row).containsValue(sent));
            for (Map.Entry<?, ?> e : sent instanceof Map ? ((Map<?, ?>) sent).entrySet() : Collections.<Map.Entry<?, ?>>emptySet()) {
                holds &= !((JSONObject) row).containsKey(e.getKey())
                        || String.valueOf(e.getValue()).equals(String.valueOf(((JSONObject) row).get(e.getKey())));
            }
            if (holds) {
                return row;
            }
        }
        return none;
    }

    /** The row under the call name of whichever seed user holds the number (a booking number names one warehouse,
     *  whoever asks), or null. */
    private static JSONObject heldByAnyone(String method, Object no) {
        for (Object u : users()) {
            Object held = heldFor((JSONObject) u).get(method);
            for (Object row : held instanceof List ? (List<?>) held : Collections.emptyList()) {
                if (no != null && row instanceof JSONObject && ((JSONObject) row).containsValue(no)) {
                    return (JSONObject) row;
                }
            }
        }
        return null;
    }

    /** queryAssignOrder {captainPin, status, assignSn, createTimeStart, createTimeEnd, pageStart, pageSize}: a page of the
     *  stored orders holding the sent fields and created in the sent window (start inclusive, end exclusive), each with
     *  the full name of its organisation (the held organisation whose path it was sent with). */
    private static Object assignOrders(Call call) {
        Object sent = firstParam(call.params);
        JSONArray rows = rowsHolding("AssignOrder", call);
        Long from = sent instanceof JSONObject ? ((JSONObject) sent).getLong("createTimeStart") : null;
        Long to = sent instanceof JSONObject ? ((JSONObject) sent).getLong("createTimeEnd") : null;
        rows.removeIf(r -> r instanceof JSONObject && (from != null && ((JSONObject) r).getLongValue("createTime") < from
                || to != null && ((JSONObject) r).getLongValue("createTime") >= to));
        for (Object org : heldList(call, "queryCaptainOrganization")) {
            rows.stream().filter(r -> r instanceof JSONObject && String.valueOf(((JSONObject) r).get("organization"))
                    .equals(((JSONObject) org).getString("organizationFullPath")))
                    .forEach(r -> ((JSONObject) r).put("organizationFullname", ((JSONObject) org).get("orgFullName")));
        }
        return page(call.params, rows).getJSONArray("result");
    }

    /** cancelAssignOrder {assignSn, captainPin}: a withdrawn order is dropped (its states have no "withdrawn");
     *  a number no order has is refused. */
    private static Object withdrawAssignOrder(Call call) {
        Object sent = recordArg(call.params);
        remember(call.method, sent);
        String sn = sent instanceof JSONObject ? ((JSONObject) sent).getString("assignSn") : null;
        List<Object> orders = store.get("assignorder");
        boolean dropped = sn != null && orders != null
                && orders.removeIf(o -> o instanceof JSONObject && sn.equals(((JSONObject) o).getString("assignSn")));
        return dropped ? Boolean.TRUE : new Refusal("派工单不存在");
    }

    /** The booking services (TC and warehouse, small and large goods, returns). */
    private static final String[] BOOKINGS = {"com.jd.srm.service.jsf.book."};

    /** save [user, "OUTER", {booking}]: a booking of that service and user, saved (status 1), with its number. */
    private static Object saveBooking(Call call) {
        Object sent = recordArg(call.params);
        remember(call.method, sent);
        JSONObject booking = (JSONObject) stamp(sent instanceof JSONObject ? sent : new JSONObject(), null, call.method);
        booking.put("status", 1);
        booking.put("bookNo", "BK" + booking.get("id"));
        booking.put("service", call.form.get("service"));
        booking.put("account", call.params instanceof JSONArray ? ((JSONArray) call.params).get(0) : null);
        remember("Book", booking);
        return booking;
    }

    /** submit / cancelBook [user, "OUTER", {bookID, ...}]: the booking with the sent fields and its new status;
     *  an unknown booking is refused. */
    private static Object changeBooking(Call call, int status) {
        Object sent = recordArg(call.params);
        remember(call.method, sent);
        String id = sent instanceof JSONObject ? ((JSONObject) sent).getString("bookID") : null;
        for (Object o : stored("Book")) {
            JSONObject booking = (JSONObject) o;
            if (id != null && id.equals(booking.getString("id"))) {
                booking.putAll((JSONObject) sent);
                booking.put("status", status);
                booking.put("updateTime", System.currentTimeMillis());
                return booking;
            }
        }
        return new Refusal("预约单不存在");
    }

    /** deleteBook [user, "OUTER", bookId]: drops the booking and answers it; an unknown booking is refused. */
    private static Object deleteBooking(Call call) {
        Object id = call.params instanceof JSONArray ? ((JSONArray) call.params).get(((JSONArray) call.params).size() - 1) : null;
        remember(call.method, id);
        List<Object> bookings = store.get("book");
        for (Object o : bookings == null ? Collections.emptyList() : new ArrayList<Object>(bookings)) {
            if (String.valueOf(id).equals(((JSONObject) o).getString("id")) && bookings.remove(o)) {
                return o;
            }
        }
        return new Refusal("预约单不存在");
    }

    /** queryTcBookList / queryBookListPage [user, "OUTER", {pageNo, pageSize}, {}]: a page of the user's bookings of
     *  that service, newest first (rows also under "data"). */
    private static Object bookingPage(Call call) {
        List<Object> rows = new ArrayList<Object>();
        String account = call.params instanceof JSONArray ? ((JSONArray) call.params).getString(0) : null;
        for (Object o : stored("Book")) {
            JSONObject booking = (JSONObject) o;
            if (String.valueOf(call.form.get("service")).equals(booking.getString("service"))
                    && String.valueOf(account).equals(booking.getString("account"))) {
                rows.add(0, booking);
            }
        }
        JSONObject page = page(call.params, rows);
        page.put("data", page.get("result"));
        return page;
    }

    /** queryBookDetailByBookID [user, "OUTER", bookId]: the lines of the user's booking, each purchase order with the
     *  booking's status, its quantities and boxes (of the large-goods services: the goods of each, with its received
     *  quantity as oldBookQty too, which 预约明细（大件） shows as 收货数量); an unknown booking is refused. */
    private static Object bookingLines(Call call) {
        String account = call.params instanceof JSONArray ? ((JSONArray) call.params).getString(0) : null;
        for (Object o : stored("Book")) {
            JSONObject booking = (JSONObject) o;
            if (!booking.getString("id").equals(bookingArg(call)) || !String.valueOf(account).equals(booking.getString("account"))) {
                continue;
            }
            JSONArray rows = new JSONArray();
            JSONArray lines = booking.getJSONArray("poBookParams");
            for (Object l : lines == null ? new JSONArray() : lines) {
                JSONObject line = (JSONObject) l;
                JSONArray goods = line.getJSONArray("goodsParams");
                for (Object g : String.valueOf(call.form.get("service")).contains(".Big") && goods != null ? goods
                        : Collections.singletonList(new JSONObject(true).fluentPut("purchaseQty", line.get("purchaseQty"))
                        .fluentPut("bookQty", line.get("bookQty")).fluentPut("boxQty", line.get("bookBoxQty")))) {
                    rows.add(new JSONObject(true).fluentPutAll((JSONObject) g).fluentPut("poNo", line.get("poNo"))
                            .fluentPut("status", booking.get("status")).fluentPut("oldBookQty", ((JSONObject) g).get("receiveQty")));
                }
            }
            return rows;
        }
        return new Refusal("预约单不存在");
    }

    /** A multistage call's own request: the JSON text its param carries under "requestContent". */
    private static JSONObject content(Call call) {
        Object text = call.params instanceof JSONObject ? ((JSONObject) call.params).get("requestContent") : null;
        return text == null ? new JSONObject() : JSON.parseObject(String.valueOf(text));
    }

    /** The waybill routes the carrier holds, {order, previousCarrier, currentCarrier (this carrier), nextCarrier}, each
     *  carrier with its routeStatus (0 not received, 1 received, 2 sent, -1 asked to cancel the receipt): at first the
     *  seed user's "getRouteDetail" rows (taken once, though calls come at the same time), then as the calls below
     *  change them. */
    private static synchronized List<Object> carrierRoutes(Call call) {
        if (store.get("carrierroute") == null) {
            Object held = heldFor(findUser(call)).get("getRouteDetail");
            for (Object route : held instanceof List ? (List<?>) held : Collections.emptyList()) {
                remember("CarrierRoute", JSON.parseObject(json(route)));
            }
        }
        return stored("CarrierRoute");
    }

    private static int statusOf(Object route, String carrier) {
        JSONObject c = ((JSONObject) route).getJSONObject(carrier);
        return c == null ? 0 : c.getIntValue("routeStatus");
    }

    /** Routes whose current carrier is at the state (-2: sent on, and the next carrier asks to cancel its receipt), of
     *  the carrier the request names under parentCarrierNo / nextCarrierNo, if any. */
    private static List<Object> routesAt(Call call, int state, String side) {
        JSONObject asked = content(call);
        String carrierNo = asked.getString("previousCarrier".equals(side) ? "parentCarrierNo" : "nextCarrierNo");
        List<Object> rows = new ArrayList<Object>();
        for (Object route : carrierRoutes(call)) {
            boolean at = state == -2 ? statusOf(route, "currentCarrier") == 2 && statusOf(route, "nextCarrier") == -1
                    : statusOf(route, "currentCarrier") == state;
            JSONObject other = ((JSONObject) route).getJSONObject(side);
            if (at && (isBlank(carrierNo) || other != null && carrierNo.equals(other.getString("carrierNo")))) {
                rows.add(route);
            }
        }
        return rows;
    }

    /** A page of those routes (page and pageSize of the request): each {order, the other carrier}; the cancel checks
     *  get the whole route. */
    private static Object routePage(Call call, int state, String side) {
        JSONArray rows = new JSONArray();
        for (Object route : routesAt(call, state, side)) {
            rows.add(state == -2 ? route : new JSONObject(true).fluentPut("order", ((JSONObject) route).get("order"))
                    .fluentPut(side, ((JSONObject) route).get(side)));
        }
        return page(content(call), rows).getJSONArray("result");
    }

    /** {totalOrderCount, totalSkuCount, totalQuantity} of routes. */
    private static JSONObject routeSummary(List<Object> routes) {
        JSONObject sum = new JSONObject(true);
        int quantity = 0;
        int skus = 0;
        for (Object route : routes) {
            quantity += ((JSONObject) route).getJSONObject("order").getIntValue("quantity");
            skus += ((JSONObject) route).getJSONObject("order").getIntValue("skuNum");
        }
        return sum.fluentPut("totalOrderCount", routes.size()).fluentPut("totalSkuCount", skus).fluentPut("totalQuantity", quantity);
    }

    /** The receiving summary: all routes to receive here, their previous carriers, and those received (state 1 on). */
    private static JSONObject receiveSummary(List<Object> routes) {
        List<Object> received = new ArrayList<Object>();
        java.util.Set<String> parents = new java.util.HashSet<String>();
        for (Object route : routes) {
            if (statusOf(route, "currentCarrier") != 0) {
                received.add(route);
            }
            JSONObject parent = ((JSONObject) route).getJSONObject("previousCarrier");
            parents.add(parent == null ? "" : parent.getString("carrierNo"));
        }
        JSONObject all = routeSummary(routes);
        JSONObject done = routeSummary(received);
        return all.fluentPut("parentCarrierCount", parents.size()).fluentPut("receivedOrderCount", done.get("totalOrderCount"))
                .fluentPut("receivedSkuCount", done.get("totalSkuCount")).fluentPut("receivedQuantity", done.get("totalQuantity"));
    }

    /** getRouteDetail, getCancelOrder {waybillCode}: its route with the receiving summary, or none (getCancelOrder: a
     *  refusal). */
    private static Object routeDetail(Call call) {
        String waybill = content(call).getString("waybillCode");
        for (Object route : carrierRoutes(call)) {
            if (waybill != null && waybill.trim().equals(((JSONObject) route).getJSONObject("order").getString("waybillCode"))) {
                return new JSONObject(true).fluentPutAll((JSONObject) route).fluentPut("summary", receiveSummary(carrierRoutes(call)));
            }
        }
        return null;
    }

    /** The other carriers (previous or next) of the routes, each once. */
    private static Object carriersOf(Call call, String side) {
        JSONArray carriers = new JSONArray();
        java.util.Set<String> seen = new java.util.HashSet<String>();
        for (Object route : carrierRoutes(call)) {
            JSONObject c = ((JSONObject) route).getJSONObject(side);
            if (c != null && seen.add(c.getString("carrierNo"))) {
                carriers.add(c);
            }
        }
        return carriers;
    }

    /** Moves the sent orders' routes or pick-ups (orders, or the one order) whose carrier is at one state to the next (receive
     *  0-1, send 1-2, cancel a receipt 1-(-1), a check passes -1-0 or rejects -1-1 of the next carrier); answers the
     *  orders it could not move. */
    private static JSONArray moveRoutes(Call call, String carrier, int from, int to) {
        JSONObject asked = content(call);
        JSONArray orders = asked.getJSONArray("orders") != null ? asked.getJSONArray("orders")
                : new JSONArray().fluentAdd(asked.getJSONObject("order"));
        remember(call.method, asked);
        JSONArray left = new JSONArray();
        List<Object> routes = new ArrayList<Object>(carrierRoutes(call));
        routes.addAll(pickups(call));
        for (Object order : orders) {
            String waybill = order instanceof JSONObject ? ((JSONObject) order).getString("waybillCode") : null;
            boolean moved = false;
            for (Object route : routes) {
                JSONObject r = (JSONObject) route;
                if (!moved && waybill != null && waybill.equals(r.getJSONObject("order").getString("waybillCode"))
                        && statusOf(r, carrier) == from) {
                    r.getJSONObject(carrier).put("routeStatus", to);
                    moved = true;
                }
            }
            if (!moved) {
                left.add(order);
            }
        }
        return left;
    }

    /** getEclpReportData [user, dept, appId, "{dt, bizType}"]: the user's report ("records" {appId: X} or {appId:
     *  {bizType: X}}); a list of daily counts (newest first) is the chart: the last dt days, each dated, oldest first. */
    private static Object eclpReport(Call call) {
        JSONArray args = call.params instanceof JSONArray ? (JSONArray) call.params : new JSONArray();
        Object report = heldFor(findUser(call)).get(call.method);
        Object part = report instanceof JSONObject && args.size() > 2 ? ((JSONObject) report).get(args.getString(2)) : null;
        JSONObject asked = args.size() > 3 ? JSON.parseObject(args.getString(3)) : new JSONObject();
        if (part instanceof JSONObject && asked.getString("bizType") != null) {
            part = ((JSONObject) part).get(asked.getString("bizType"));
        }
        if (!(part instanceof JSONArray) || asked.getString("bizType") != null) {
            return part;
        }
        JSONArray days = new JSONArray();
        java.time.LocalDate day = java.time.LocalDate.now();
        for (Object count : ((JSONArray) part).subList(0, Math.min(((JSONArray) part).size(), intOf(asked.get("dt"), 7)))) {
            day = day.minusDays(1);
            days.add(0, new JSONObject(true).fluentPut("dt", day.toString()).fluentPut("deliverSoNum", count));
        }
        return days;
    }

    // getOrderDetail of the app web services (multistage 订单详情查询) besides the install services' answer registered above
    static {
        Handler installs = CALLS.get("getOrderDetail");
        CALLS.put("getOrderDetail", call -> serviceIn(call, ITEMS) ? waybillDetail(call) : installs.answer(call));
    }

    /** The carrier's pick-ups, held and changed like its routes: {order, previousCarrier, currentCarrier, nextCarrier,
     *  orderDetail (customer, original order, goods), courierNo and courierName once handed to a courier}, the order's
     *  routeIndex equal to its totalRouteNum at the last carrier (whose couriers fetch it); at first the seed user's
     *  "getCarrierReceivedPickupList" rows. */
    private static synchronized List<Object> pickups(Call call) {
        if (store.get("carrierpickup") == null) {
            for (Object pickup : heldList(call, "getCarrierReceivedPickupList")) {
                remember("CarrierPickup", pickup);
            }
        }
        return stored("CarrierPickup");
    }

    private static boolean lastLevel(Object route) {
        JSONObject order = ((JSONObject) route).getJSONObject("order");
        return order.getIntValue("routeIndex") == order.getIntValue("totalRouteNum");
    }

    /** The pick-ups a request asks for: the carrier's at the routeStatus sent, at the last carrier for lastLevel 1, from
     *  the previous carrier sent (parentCarrierNo), if any. */
    private static List<Object> pickupsAsked(Call call) {
        JSONObject asked = content(call);
        String parentNo = asked.getString("parentCarrierNo");
        List<Object> rows = new ArrayList<Object>();
        for (Object pickup : pickups(call)) {
            JSONObject parent = ((JSONObject) pickup).getJSONObject("previousCarrier");
            if ((asked.get("routeStatus") == null || asked.getIntValue("routeStatus") == statusOf(pickup, "currentCarrier"))
                    && (asked.getIntValue("lastLevel") != 1 || lastLevel(pickup))
                    && (isBlank(parentNo) || parent != null && parentNo.equals(parent.getString("carrierNo")))) {
                rows.add(pickup);
            }
        }
        return rows;
    }

    /** Those pick-ups as list rows: {order, previousCarrier}. */
    private static List<Object> pickupRows(Call call) {
        List<Object> rows = new ArrayList<Object>();
        for (Object pickup : pickupsAsked(call)) {
            rows.add(new JSONObject(true).fluentPut("order", ((JSONObject) pickup).get("order"))
                    .fluentPut("previousCarrier", ((JSONObject) pickup).get("previousCarrier")));
        }
        return rows;
    }

    /** The route or pick-up of the waybill the request names; null when there is none. */
    private static JSONObject routeOf(Call call, List<Object> routes) {
        String waybill = content(call).getString("waybillCode");
        for (Object route : routes) {
            if (waybill != null && waybill.trim().equals(((JSONObject) route).getJSONObject("order").getString("waybillCode"))) {
                return (JSONObject) route;
            }
        }
        return null;
    }

    /** getOrderDetail {waybillCode, waybillType}: the customer and goods of the carrier's route or pick-up of that
     *  waybill; a number it holds none of is refused. */
    private static Object waybillDetail(Call call) {
        List<Object> routes = new ArrayList<Object>(carrierRoutes(call));
        routes.addAll(pickups(call));
        JSONObject route = routeOf(call, routes);
        if (route == null) {
            return new Refusal("未查到该订单");
        }
        JSONObject detail = route.getJSONObject("orderDetail");
        return new JSONObject(true).fluentPut("waybillCode", route.getJSONObject("order").get("waybillCode"))
                .fluentPutAll(detail == null ? new JSONObject() : detail);
    }

    /** getRevokeDetail {waybillCode}: the pick-up's order (routeStatus: the carrier's) and its detail; a number no pick-up
     *  has is refused. */
    private static Object revokeDetail(Call call) {
        JSONObject pickup = routeOf(call, pickups(call));
        if (pickup == null) {
            return new Refusal("未查到该取件单");
        }
        JSONObject order = new JSONObject(true).fluentPutAll(pickup.getJSONObject("order"))
                .fluentPut("routeStatus", statusOf(pickup, "currentCarrier"));
        return new JSONObject(true).fluentPut("order", order).fluentPut("orderDetail", pickup.get("orderDetail"));
    }

    /** getCourierDetail {userNo}: the courier's name ("queryCourier" rows) and the pick-ups (waybills, goods) handed to
     *  it; a number none of the couriers has: no name. */
    private static Object courierDetail(Call call) {
        String no = content(call).getString("userNo");
        JSONObject detail = new JSONObject(true).fluentPut("userName", null);
        for (Object courier : heldList(call, "queryCourier")) {
            if (no != null && no.trim().equals(((JSONObject) courier).getString("userNo"))) {
                detail.fluentPut("userNo", ((JSONObject) courier).get("userNo")).fluentPut("userName", ((JSONObject) courier).get("userName"));
            }
        }
        int waybills = 0;
        int goods = 0;
        for (Object pickup : pickups(call)) {
            if (detail.get("userNo") != null && detail.get("userNo").equals(((JSONObject) pickup).get("courierNo"))) {
                waybills++;
                goods += ((JSONObject) pickup).getJSONObject("order").getIntValue("quantity");
            }
        }
        return detail.fluentPut("waybillTatal", waybills).fluentPut("goodsTatal", goods);
    }

    /** saveWayBillPdaAssignmentManual {userNo, userName, orders}: each pick-up received at the last carrier (state 1)
     *  goes to that courier (state 2); answers the orders it could not hand over. A courier the carrier lacks is refused. */
    private static Object assignCourier(Call call) {
        JSONObject asked = content(call);
        remember(call.method, asked);
        boolean known = false;
        for (Object courier : heldList(call, "queryCourier")) {
            known |= String.valueOf(asked.getString("userNo")).equals(((JSONObject) courier).getString("userNo"));
        }
        if (!known) {
            return new Refusal("配送员不存在");
        }
        JSONArray left = new JSONArray();
        for (Object order : asked.getJSONArray("orders") == null ? new JSONArray() : asked.getJSONArray("orders")) {
            String waybill = order instanceof JSONObject ? ((JSONObject) order).getString("waybillCode") : null;
            boolean handed = false;
            for (Object pickup : pickups(call)) {
                JSONObject p = (JSONObject) pickup;
                if (!handed && p.getJSONObject("order").getString("waybillCode").equals(waybill)
                        && statusOf(p, "currentCarrier") == 1 && lastLevel(p)) {
                    p.getJSONObject("currentCarrier").put("routeStatus", 2);
                    p.put("courierNo", asked.getString("userNo"));
                    p.put("courierName", asked.getString("userName"));
                    handed = true;
                }
            }
            if (!handed) {
                left.add(order);
            }
        }
        return left;
    }

    /** getDispatcherList [driver]: the driver's dispatch lists (派车单, the seed user's records) with their counts from their
     *  orders: orders, goods, delivery waybills and pick-ups (orderType 3 or 4) apart, and bulk (cm³); the one a number
     *  names ({dispatcher, orderList}), or the one holding the order a number names, with that order. The docks' loads
     *  (records "getOrderDetailByDockNo", {dockNo, orderList}) are counted so too. */
    private static JSONArray dispatchers(Call call, String dispatchNo, String orderNo) {
        return dispatchers(call, heldList(call, "getDispatcherList"), dispatchNo, orderNo);
    }

    private static JSONArray dispatchers(Call call, List<Object> lists, String dispatchNo, String orderNo) {
        JSONArray rows = new JSONArray();
        for (Object held : lists) {
            JSONObject d = (JSONObject) held;
            JSONArray orders = d.getJSONArray("orderList") == null ? new JSONArray() : (JSONArray) d.remove("orderList");
            int goods = 0;
            int pickups = 0;
            int pickupGoods = 0;
            double bulk = 0;
            for (Object o : orders) {
                goods += ((JSONObject) o).getIntValue("totalGoods");
                bulk += ((JSONObject) o).getDoubleValue("bulk");
                boolean pickup = ((JSONObject) o).getIntValue("orderType") == 3 || ((JSONObject) o).getIntValue("orderType") == 4;
                pickups += pickup ? 1 : 0;
                pickupGoods += pickup ? ((JSONObject) o).getIntValue("totalGoods") : 0;
            }
            d.fluentPut("driverId", ((List<?>) call.params).get(0)).fluentPut("orderCount", orders.size()).fluentPut("goodsCount", goods)
                    .fluentPut("bulk", bulk).fluentPut("waybillOrderCount", orders.size() - pickups)
                    .fluentPut("waybillOrderGoodsCount", goods - pickupGoods).fluentPut("revokeOrderCount", pickups)
                    .fluentPut("revokeOrderGoodsCount", pickupGoods);
            if (dispatchNo == null) {
                rows.add(d);
            } else if (dispatchNo.equals(d.getString("dispatchNo"))) {
                rows.add(new JSONObject(true).fluentPut("dispatcher", d).fluentPut("orderList", orders));
            } else if (orderNo != null) {
                orders.removeIf(order -> !orderNo.equals(((JSONObject) order).getString("orderNo")));
                if (!orders.isEmpty()) {
                    rows.add(new JSONObject(true).fluentPut("dispatcher", d).fluentPut("orderList", orders));
                }
            }
        }
        return rows;
    }

    /** getDispatcherDetailInfo [driver, dispatchNo]: that dispatch list {dispatcher, orderList}; an unknown one is refused. */
    private static Object dispatcherDetail(Call call) {
        JSONArray found = dispatchers(call, ((List<?>) call.params).size() > 1 ? String.valueOf(((List<?>) call.params).get(1)) : "", null);
        return found.isEmpty() ? new Refusal("派车单不存在") : found.get(0);
    }

    /** getOrderDetailInfo [driver, orderNo]: the dispatch list holding that order {dispatcher, orderList: [the order]}, or
     *  for an order no dispatch list holds yet, the load of the dock it waits at; an order the driver has not is refused. */
    private static Object orderDetailInfo(Call call) {
        String orderNo = String.valueOf(((List<?>) call.params).get(((List<?>) call.params).size() - 1));
        JSONArray found = dispatchers(call, "", orderNo);
        found.addAll(dispatchers(call, heldList(call, "getOrderDetailByDockNo"), "", orderNo));
        return found.isEmpty() ? new Refusal("订单不在派车单中") : found.get(0);
    }

    /** getOrderDeliverySequenceListWithTime [driver, {latitude, longitude}, time, [dispatchNo], [orderNo]]: the orders of
     *  the dispatch lists and the orders named (as the driver's dispatch lists and docks hold them, each with its position),
     *  nearest the driver's position first, each with the time it is reached (estimatedTime "HH:mm": from the time sent,
     *  the straight way from the stop before at 30 km/h, and 20 minutes at each stop); a list or order the driver has
     *  not, or one with no position, is refused. */
    private static Object deliverySequence(Call call) {
        List<?> sent = (List<?>) call.params;
        Map<String, JSONObject> chosen = new LinkedHashMap<String, JSONObject>();
        for (Object no : (List<?>) sent.get(3)) {
            JSONArray found = dispatchers(call, String.valueOf(no), null);
            if (found.isEmpty()) {
                return new Refusal("派车单" + no + "不存在");
            }
            for (Object o : found.getJSONObject(0).getJSONArray("orderList")) {
                chosen.putIfAbsent(((JSONObject) o).getString("orderNo"), (JSONObject) o);
            }
        }
        List<JSONObject> held = ordersIn(call, "getDispatcherList", "getOrderDetailByDockNo");
        for (Object no : (List<?>) sent.get(4)) {
            held.stream().filter(o -> o.getString("orderNo").equals(no)).findFirst().ifPresent(o -> chosen.putIfAbsent(o.getString("orderNo"), o));
            if (!chosen.containsKey(String.valueOf(no))) {
                return new Refusal("订单" + no + "不存在");
            }
        }
        JSONObject at = (JSONObject) sent.get(1);
        List<JSONObject> orders = new ArrayList<JSONObject>(chosen.values());
        orders.sort(java.util.Comparator.comparingDouble(o -> o.getJSONObject("position") == null ? 0
                : metres(at, o.getJSONObject("position"))));
        return timed(orders, at, ((Number) sent.get(2)).longValue());
    }

    /** The orders in the order given, each with the time it is reached (estimatedTime "HH:mm": from the time given, the
     *  straight way from the stop before, the first from the position given, at 30 km/h, and 20 minutes at each stop);
     *  one with no position is refused. */
    private static Object timed(List<JSONObject> orders, JSONObject at, long time) {
        for (JSONObject order : orders) {
            if (order.getJSONObject("position") == null) {
                return new Refusal("订单" + order.getString("orderNo") + "没有坐标");
            }
        }
        JSONObject last = at;
        for (JSONObject order : orders) {
            time += (long) (metres(last, order.getJSONObject("position")) / 30000 * 3600 * 1000);
            order.put("estimatedTime", new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(time)));
            time += 20 * 60 * 1000;
            last = order.getJSONObject("position");
        }
        return orders;
    }

    /** getOrderLoadListAfterHandTune [driver, {latitude, longitude}, time, [orderNo]]: the orders named, as the driver's
     *  dispatch lists and docks hold them, in the order sent (the driver's own), each with the time it is reached as
     *  getOrderDeliverySequenceListWithTime counts it; an order the driver has not is refused. */
    private static Object handTunedSequence(Call call) {
        List<?> sent = (List<?>) call.params;
        List<JSONObject> held = ordersIn(call, "getDispatcherList", "getOrderDetailByDockNo");
        List<JSONObject> orders = new ArrayList<JSONObject>();
        for (Object no : (List<?>) sent.get(3)) {
            JSONObject order = held.stream().filter(o -> o.getString("orderNo").equals(no)).findFirst().orElse(null);
            if (order == null) {
                return new Refusal("订单" + no + "不存在");
            }
            orders.add(order);
        }
        return timed(orders, (JSONObject) sent.get(1), ((Number) sent.get(2)).longValue());
    }

    /** The straight way between two positions {latitude, longitude} in metres. */
    private static double metres(JSONObject a, JSONObject b) {
        double dLat = Math.toRadians(a.getDoubleValue("latitude") - b.getDoubleValue("latitude"));
        double dLng = Math.toRadians(a.getDoubleValue("longitude") - b.getDoubleValue("longitude")) * Math.cos(Math.toRadians(a.getDoubleValue("latitude")));
        return 6371000 * Math.sqrt(dLat * dLat + dLng * dLng);
    }

    /** The orders of the driver's dispatch lists or docks (the records of those names, each {orderList}). */
    private static List<JSONObject> ordersIn(Call call, String... names) {
        List<JSONObject> orders = new ArrayList<JSONObject>();
        for (String name : names) {
            for (Object held : heldList(call, name)) {
                JSONArray list = ((JSONObject) held).getJSONArray("orderList");
                for (Object o : list == null ? new JSONArray() : list) {
                    orders.add((JSONObject) o);
                }
            }
        }
        return orders;
    }

    /** getReceivedOrders [driver]: the orders the driver received that no dispatch list holds (现场出车: its delivery tasks,
     *  GET_POSTER_TASKS_SAFETY, and the orders 配送员收货 uploaded, UploadReceiveOrder), as its docks hold them (orderNo,
     *  customer, address, goods, bulk in cm³). */
    private static Object receivedOrders(Call call) {
        java.util.Set<String> received = new java.util.HashSet<String>();
        for (Object task : heldList(call, "GET_POSTER_TASKS_SAFETY")) {
            received.add(((JSONObject) task).getString("OrderID"));
        }
        for (Object upload : stored("UploadReceiveOrder")) {
            JSONArray rows = upload instanceof JSONObject ? ((JSONObject) upload).getJSONArray("Ps_ReceiveOrder_List") : null;
            for (Object row : rows == null ? new JSONArray() : rows) {
                received.add(((JSONObject) row).getString("OrderId"));
            }
        }
        for (JSONObject listed : ordersIn(call, "getDispatcherList")) {
            received.remove(listed.getString("orderNo"));
        }
        JSONArray orders = new JSONArray();
        for (JSONObject order : ordersIn(call, "getOrderDetailByDockNo")) {
            if (received.remove(order.getString("orderNo"))) {
                orders.add(order);
            }
        }
        return orders;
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

    // ------------------------------------------------------------------ site (jdams)
    // The site manager's data is the seed user's records under the call's name. A list call answers the rows holding
    // what the request sends (messageType, a status or one of a list of statuses), page pageNo counted from 0.

    /** {field: X}: the business result's field the caller's bean reads X from. */
    private static JSONObject fieldOf(String field, Object value) {
        JSONObject r = new JSONObject(true);
        r.put(field, value);
        return r;
    }

    /** The user's rows under a record name (those a later call changed, under the name, in place of the seed's),
     *  holding the request's values, paged from page 0 when the request sends a page size. */
    private static JSONArray siteRows(Call call, String records) {
        Object sent = firstParam(call.params);
        return siteRows(findUser(call), records, sent instanceof JSONObject ? (JSONObject) sent : new JSONObject());
    }

    private static JSONArray siteRows(JSONObject user, String records, JSONObject asked) {
        Object held = heldFor(user).get(records);
        JSONArray rows = new JSONArray();
        for (Object row : held instanceof List ? (List<?>) held : Collections.emptyList()) {
            for (Object changed : stored(records)) {
                row = String.valueOf(((JSONObject) changed).get("id")).equals(String.valueOf(((JSONObject) row).get("id"))) ? changed : row;
            }
            boolean holds = true;
            for (Map.Entry<String, Object> e : asked.entrySet()) {
                Object mine = ((JSONObject) row).get(e.getKey());
                if (mine != null && e.getValue() != null && !in(e.getKey(), PAGE_KEYS)) {
                    holds &= e.getValue() instanceof List ? ((List<?>) e.getValue()).contains(mine)
                            : String.valueOf(e.getValue()).equals(String.valueOf(mine));
                }
            }
            if (holds) {
                rows.add(row);
            }
        }
        if (asked.getInteger("pageSize") == null) {
            return rows;
        }
        int size = Math.max(1, asked.getIntValue("pageSize"));
        int from = Math.min(rows.size(), Math.max(0, asked.getIntValue("pageNo")) * size);
        JSONArray page = new JSONArray();
        page.addAll(rows.subList(from, Math.min(rows.size(), from + size)));
        return page;
    }

    /** getShop: the manager's shops (getShopByManagerNo's) as the shop info of the area cascade {site_no, site_name, address}. */
    private static JSONArray siteShops(Call call) {
        JSONObject held = heldFor(findUser(call)).getJSONObject("getShopByManagerNo");
        JSONArray shops = new JSONArray();
        for (Object o : held == null || held.getJSONArray("shops") == null ? new JSONArray() : held.getJSONArray("shops")) {
            JSONObject shop = new JSONObject(true);
            shop.put("site_no", ((JSONObject) o).get("shopNo"));
            shop.put("site_name", ((JSONObject) o).get("shopName"));
            shop.put("address", ((JSONObject) o).get("address"));
            shops.add(shop);
        }
        return shops;
    }

    /** getReportByManagerNoAndMoonth [user, "yyyy-MM"]: the user's shop checks signed off in that month. */
    private static JSONArray checksOf(Call call) {
        String month = call.params instanceof List && ((List<?>) call.params).size() > 1 ? String.valueOf(((List<?>) call.params).get(1)) : "";
        JSONArray checks = new JSONArray();
        for (Object o : siteRows(findUser(call), call.method, new JSONObject())) {
            if (String.valueOf(((JSONObject) o).get("signedEndDateString")).startsWith(month)) {
                checks.add(o);
            }
        }
        return checks;
    }

    /** notifyMaterialDetailSign {materialDetailId, signNum}: signs a waiting material of the user (status 0) for at
     *  most the number granted: ["true"], the material then signed (status 1, signNum, signTime); else ["false"]. */
    private static Object signMaterial(Call call) {
        Object sent = firstParam(call.params);
        JSONObject asked = sent instanceof JSONObject ? (JSONObject) sent : new JSONObject();
        JSONObject waiting = new JSONObject();
        waiting.put("status", 0);
        for (Object row : siteRows(findUser(call), "getMaterialDetails", waiting)) {
            JSONObject material = (JSONObject) row;
            int count = asked.getIntValue("signNum");
            if (String.valueOf(material.get("id")).equals(asked.getString("materialDetailId")) && count > 0
                    && count <= material.getIntValue("grantNum")) {
                JSONObject signed = new JSONObject(true);
                signed.putAll(material);
                signed.put("status", 1);
                signed.put("signNum", count);
                signed.put("signTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                remember("getMaterialDetails", signed);
                return new JSONArray().fluentAdd("true");
            }
        }
        return new JSONArray().fluentAdd("false");
    }

    /** hitSignature {wareHouseNo, wareHouseName, shopAdress, currentcoordinate, ...}: the user's sign-in at one of its
     *  shops, kept under "Signature" in the form the history reads (AmsSignature); a refusal at a shop it doesn't hold. */
    private static Object hitSignature(Call call) {
        Object sent = firstParam(call.params);
        JSONObject asked = sent instanceof JSONObject ? (JSONObject) sent : new JSONObject();
        boolean held = false;
        for (Object shop : siteShops(call)) {
            held |= String.valueOf(((JSONObject) shop).get("site_no")).equals(asked.getString("wareHouseNo"));
        }
        if (!held) {
            return new Refusal("门店不存在:" + asked.getString("wareHouseName"));
        }
        String[] at = String.valueOf(asked.get("currentcoordinate")).split(",");
        JSONObject sign = new JSONObject(true);
        sign.put("jdErp", asked.get("jdAccount"));
        sign.put("userName", asked.get("userName"));
        sign.put("amsShopNo", asked.get("wareHouseNo"));
        sign.put("amsShopName", asked.get("wareHouseName"));
        sign.put("signatureAddress", asked.get("shopAdress"));
        for (String k : new String[]{"areaNo", "areaName", "operateCenterNo", "operateCenterName"}) {
            sign.put(k, asked.get(k));
        }
        sign.put("lat", at[0]);
        sign.put("lng", at.length > 1 ? at[1] : null);
        sign.put("signatureTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        Object kept = stamp(sign, null, call.method);
        remember("Signature", kept);
        return kept;
    }

    /** findSignatureInfo {jdAccount, signatureTime (a day), pageNo, pageSize}: the user's sign-ins of that day. */
    private static Object signaturesOf(Call call) {
        Object sent = firstParam(call.params);
        JSONObject asked = sent instanceof JSONObject ? (JSONObject) sent : new JSONObject();
        JSONArray rows = new JSONArray();
        for (Object o : stored("Signature")) {
            JSONObject sign = (JSONObject) o;
            if (String.valueOf(sign.get("jdErp")).equals(asked.getString("jdAccount"))
                    && sign.getString("signatureTime").startsWith(String.valueOf(asked.get("signatureTime")))) {
                rows.add(sign);
            }
        }
        return fieldOf("amsSignatureList", rows);
    }

    /** The manager's shops (its record "getShopByManagerNo": {shops}), an empty list when it holds none. */
    private static JSONArray managerShops(Call call) {
        JSONObject held = heldFor(findUser(call)).getJSONObject("getShopByManagerNo");
        return held == null || held.getJSONArray("shops") == null ? new JSONArray() : held.getJSONArray("shops");
    }

    /** The record kept under the noun ("SignedStart", "SignedEnd") for the sign-in of that manager, shop and month. */
    private static JSONObject shopSign(String noun, String manager, String shopNo, String month) {
        JSONObject found = new JSONObject();
        for (Object o : stored("SignedStart")) {
            JSONObject sign = (JSONObject) o;
            if (sign.getString("managerNo").equals(manager) && sign.getString("shopNo").equals(shopNo)
                    && sign.getString("signedStartString").startsWith(month)) {
                found = sign;
            }
        }
        if ("SignedStart".equals(noun)) {
            return found;
        }
        JSONObject end = new JSONObject();
        for (Object o : stored(noun)) {
            end = String.valueOf(((JSONObject) o).get("dbid")).equals(found.getString("dbid")) ? (JSONObject) o : end;
        }
        return end;
    }

    /** get...ByShopNoAndMonth [manager, shopNo, "yyyy-MM" or null for this month]: that sign-in or its sign-out, or none. */
    private static Object shopSign(Call call, String noun) {
        List<?> sent = call.params instanceof List ? (List<?>) call.params : Collections.emptyList();
        return sent.size() > 1 ? shopSign(noun, String.valueOf(sent.get(0)), String.valueOf(sent.get(1)), monthAsked(sent)) : new JSONObject();
    }

    /** signedStart [{shopNo, managerNo, signedStartGpsLatitude, signedStartGpsLongitude}]: the manager's sign-in at one
     *  of its shops for this month's check (dbid, shopName, signedStartString, month), answered with statusCode 0; a
     *  refusal at a shop it doesn't hold or one it signed in at this month already. */
    private static Object signedStart(Call call) {
        JSONObject asked = sentObject(call);
        JSONObject shop = null;
        for (Object o : managerShops(call)) {
            shop = String.valueOf(((JSONObject) o).get("shopNo")).equals(asked.getString("shopNo")) ? (JSONObject) o : shop;
        }
        java.util.Date now = new java.util.Date();
        if (shop == null) {
            return new Refusal("门店不存在:" + asked.getString("shopNo"));
        }
        if (!shopSign("SignedStart", asked.getString("managerNo"), asked.getString("shopNo"),
                new java.text.SimpleDateFormat("yyyy-MM").format(now)).isEmpty()) {
            return new Refusal("本月已在" + shop.getString("shopName") + "签到");
        }
        JSONObject sign = new JSONObject(true);
        sign.putAll(asked);
        sign.put("shopName", shop.get("shopName"));
        sign.put("signedStartString", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        sign.put("month", Integer.parseInt(new java.text.SimpleDateFormat("M").format(now)));
        JSONObject kept = (JSONObject) stamp(sign, null, call.method);
        kept.put("dbid", String.valueOf(kept.get("id")));
        remember("SignedStart", kept);
        return new JSONObject(true).fluentPutAll(kept).fluentPut("statusCode", 0);
    }

    /** signedEnd [manager, {dbid, signedEndGpsLatitude, signedEndGpsLongitude}]: the sign-out of that sign-in
     *  (signedEndString), answered with statusCode 0; a refusal for a sign-in the manager doesn't hold or one signed out. */
    private static Object signedEnd(Call call) {
        Object sent = recordArg(call.params);
        JSONObject asked = sent instanceof JSONObject ? (JSONObject) sent : new JSONObject();
        String manager = call.params instanceof List ? String.valueOf(((List<?>) call.params).get(0)) : "";
        JSONObject start = null;
        for (Object o : stored("SignedStart")) {
            JSONObject sign = (JSONObject) o;
            start = sign.getString("dbid").equals(asked.getString("dbid")) && sign.getString("managerNo").equals(manager) ? sign : start;
        }
        if (start == null) {
            return new Refusal("签到记录不存在");
        }
        for (Object o : stored("SignedEnd")) {
            if (String.valueOf(((JSONObject) o).get("dbid")).equals(start.getString("dbid"))) {
                return new Refusal("已签退");
            }
        }
        JSONObject end = new JSONObject(true);
        end.putAll(asked);
        end.put("signedEndString", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        remember("SignedEnd", end);
        return new JSONObject(true).fluentPutAll(end).fluentPut("statusCode", 0);
    }

    /** A shop check's items: the submit call of each item's screen and the CheckSatus state it sets (its ...Name). */
    private static final String[][] CHECK_ITEMS = {{"imageCheck", "checkStatus"}, {"summary", "summaryStatus"},
            {"train", "trainStatus"}, {"inventory", "inventoryStatus"}, {"communicating", "relationshipStatus"},
            {"marketAnalysis", "marketStatus"}, {"promotion", "promotionEvaluationStatus"}};

    /** The month a ...ByShopNoAndMonth query asks for [manager, shopNo, "yyyy-MM" or null]: this month when null. */
    private static String monthAsked(List<?> sent) {
        return sent.size() > 2 && sent.get(2) != null ? String.valueOf(sent.get(2))
                : new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
    }

    /** The plan's state of a shop in a month: 巡店中 once signed in, 已完成 once signed out, else the shop's own. */
    private static String planOf(String manager, JSONObject shop, String month) {
        JSONObject start = shopSign("SignedStart", manager, shop.getString("shopNo"), month);
        return start.isEmpty() ? shop.getString("planstatusName")
                : shopSign("SignedEnd", manager, shop.getString("shopNo"), month).isEmpty() ? "巡店中" : "已完成";
    }

    /** getShopByManagerNo ["manager"]: the manager's shops, each with this month's plan state. */
    private static JSONArray shopsWithPlans(Call call) {
        String manager = String.valueOf(firstParam(call.params));
        JSONArray shops = new JSONArray();
        for (Object o : managerShops(call)) {
            JSONObject shop = new JSONObject(true);
            shop.putAll((JSONObject) o);
            shop.put("planstatusName", planOf(manager, (JSONObject) o, new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date())));
            shops.add(shop);
        }
        return shops;
    }

    /** The item's submit (kept under its call name) for that sign-in, or an empty record. */
    private static JSONObject itemDone(String item, JSONObject start) {
        JSONObject found = new JSONObject();
        for (Object o : start.isEmpty() ? Collections.emptyList() : stored(item)) {
            found = String.valueOf(((JSONObject) o).get("dbid")).equals(start.getString("dbid")) ? (JSONObject) o : found;
        }
        return found;
    }

    /** getCheckShopByShopNoAndMonth [manager, shopNo, month]: {checkShop: the sign-in's dbid, the plan's state
     *  (planOf; 未巡店 at a shop the manager doesn't hold) and 已完成 for each item submitted for that sign-in}. */
    private static Object checkShopOf(Call call) {
        List<?> sent = call.params instanceof List ? (List<?>) call.params : Collections.emptyList();
        String manager = sent.isEmpty() ? "" : String.valueOf(sent.get(0));
        JSONObject shop = new JSONObject(true).fluentPut("shopNo", sent.size() > 1 ? sent.get(1) : null).fluentPut("planstatusName", "未巡店");
        for (Object o : managerShops(call)) {
            shop = String.valueOf(((JSONObject) o).get("shopNo")).equals(shop.getString("shopNo")) ? (JSONObject) o : shop;
        }
        JSONObject start = shopSign("SignedStart", manager, shop.getString("shopNo"), monthAsked(sent));
        JSONObject plan = new JSONObject(true);
        plan.put("dbid", start.get("dbid"));
        plan.put("planstatusName", planOf(manager, shop, monthAsked(sent)));
        for (String[] item : CHECK_ITEMS) {
            if (!itemDone(item[0], start).isEmpty()) {
                plan.put(item[1] + "Name", "已完成");
            }
        }
        return fieldOf("checkShop", plan);
    }

    /** An item's submit ["manager", {dbid, the item's results and images}]: kept under the call's name for that
     *  sign-in (a later submit replacing it) with its state 已完成, answered with statusCode 0; a refusal for a sign-in
     *  the manager doesn't hold or one signed out. */
    private static Object checkItem(Call call) {
        Object sent = recordArg(call.params);
        JSONObject asked = sent instanceof JSONObject ? (JSONObject) sent : new JSONObject();
        String manager = call.params instanceof List ? String.valueOf(((List<?>) call.params).get(0)) : "";
        JSONObject start = null;
        for (Object o : stored("SignedStart")) {
            JSONObject sign = (JSONObject) o;
            start = sign.getString("dbid").equals(asked.getString("dbid")) && sign.getString("managerNo").equals(manager) ? sign : start;
        }
        if (start == null) {
            return new Refusal("签到记录不存在");
        }
        for (Object o : stored("SignedEnd")) {
            if (String.valueOf(((JSONObject) o).get("dbid")).equals(start.getString("dbid"))) {
                return new Refusal("已签退");
            }
        }
        JSONObject done = new JSONObject(true);
        done.putAll(asked);
        for (String[] item : CHECK_ITEMS) {
            if (item[0].equals(call.method)) {
                done.put(item[1] + "Name", "已完成");
            }
        }
        List<Object> earlier = store.get(call.method.toLowerCase(Locale.ROOT));
        if (earlier != null) {
            earlier.remove(itemDone(call.method, start));
        }
        remember(call.method, done);
        return new JSONObject(true).fluentPutAll(done).fluentPut("statusCode", 0);
    }

    /** get<Item>ByShopNoAndMonth [manager, shopNo, month]: that item's submit for the month's sign-in at the shop, or
     *  an empty record. */
    private static Object checkItemOf(Call call, String item) {
        List<?> sent = call.params instanceof List ? (List<?>) call.params : Collections.emptyList();
        return sent.size() > 1 ? itemDone(item, shopSign("SignedStart", String.valueOf(sent.get(0)), String.valueOf(sent.get(1)),
                monthAsked(sent))) : new JSONObject();
    }

    /** cancelsigned ["shopNo", "manager"]: clears the manager's check in progress at that shop this month (its sign-in
     *  and the items submitted for it), answered with statusCode 0; a refusal where none is in progress. */
    private static Object cancelSigned(Call call) {
        List<?> sent = call.params instanceof List ? (List<?>) call.params : Collections.emptyList();
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        JSONObject start = sent.size() > 1 ? shopSign("SignedStart", String.valueOf(sent.get(1)), String.valueOf(sent.get(0)), month)
                : new JSONObject();
        if (start.isEmpty() || !shopSign("SignedEnd", String.valueOf(sent.get(1)), String.valueOf(sent.get(0)), month).isEmpty()) {
            return new Refusal("没有巡店中的计划");
        }
        for (String[] item : CHECK_ITEMS) {
            List<Object> done = store.get(item[0].toLowerCase(Locale.ROOT));
            if (done != null) {
                done.remove(itemDone(item[0], start));
            }
        }
        store.get("signedstart").remove(start);
        return new JSONObject(true).fluentPut("shopNo", sent.get(0)).fluentPut("statusCode", 0);
    }

    /** queryBaseArea [{parentId, useable}]: the areas under that parent among the user's records ("queryBaseArea": [{areaId,
     *  areaName, level, parentId, status}]), only those in use (status 1) where useable is 1; none under a last level. */
    private static JSONArray areasUnder(Call call) {
        JSONObject asked = sentObject(call);
        JSONArray areas = new JSONArray();
        for (Object o : heldList(call, call.method)) {
            JSONObject area = (JSONObject) o;
            if (area.getIntValue("parentId") == asked.getIntValue("parentId")
                    && (asked.getIntValue("useable") != 1 || area.getIntValue("status") == 1)) {
                areas.add(area);
            }
        }
        return areas;
    }

    // ------------------------------------------------------------------ install and repair, furniture install
    // The engineer's goods to pick up are the seed user's "getPuckGoodsList" orders, each with its goods
    // (puckGoodsOrders, a good holding its own detail); the goods picked up since are kept under "PickedUpGood".
    // Service orders are the user's records under the detail call's name, a later change kept under that name.

    /** The one text or number a call sends (its only argument, or the first of several), or its raw "param". */
    private static String sentId(Call call) {
        Object sent = call.params instanceof List && !((List<?>) call.params).isEmpty() ? ((List<?>) call.params).get(0) : call.params;
        return sent instanceof String || sent instanceof Number ? String.valueOf(sent) : call.form.get("param");
    }

    private static boolean pickedUp(String billNo) {
        return kept("PickedUpGood", billNo);
    }

    /** Whether a good of that number is kept under the noun (picked up, reported abnormal). */
    private static boolean kept(String noun, String billNo) {
        for (Object o : stored(noun)) {
            if (String.valueOf(((JSONObject) o).get("billNo")).equals(billNo)) {
                return true;
            }
        }
        return false;
    }

    /** The user's orders with the goods still to pick up (orders with none left drop out); with a search
     *  {orderId, logisticsName}, the orders whose number or carrier is one of the non-blank values. */
    private static JSONArray goodsOrders(Call call, Object search) {
        Object held = heldFor(findUser(call)).get("getPuckGoodsList");
        JSONObject asked = search instanceof JSONObject ? (JSONObject) search : new JSONObject();
        JSONArray orders = new JSONArray();
        for (Object o : held instanceof List ? (List<?>) held : Collections.emptyList()) {
            JSONObject order = new JSONObject(true);
            order.putAll((JSONObject) o);
            JSONArray goods = new JSONArray();
            for (Object good : order.getJSONArray("puckGoodsOrders")) {
                if (!pickedUp(((JSONObject) good).getString("billNo"))) {
                    goods.add(asReported((JSONObject) good));
                }
            }
            order.put("puckGoodsOrders", goods);
            order.put("orderCount", String.valueOf(goods.size()));
            boolean matches = isBlank(asked.get("orderId")) && isBlank(asked.get("logisticsName"));
            for (String k : new String[]{"orderId", "logisticsName"}) {
                matches |= !isBlank(asked.get(k)) && asked.getString(k).equals(order.getString(k));
            }
            if (!goods.isEmpty() && matches) {
                orders.add(order);
            }
        }
        return orders;
    }

    /** batchPickUpGoods [billNo...] / pickUpGoods billNo: the goods leave the list to pick up; a refusal when none is
     *  sent or one is not waiting to be picked up. */
    private static Object pickUp(Call call) {
        List<String> bills = new ArrayList<String>();
        if (call.params instanceof List) {
            for (Object b : (List<?>) call.params) {
                bills.add(String.valueOf(b));
            }
        } else if (sentId(call) != null && !sentId(call).isEmpty()) {
            bills.add(sentId(call));
        }
        List<String> waiting = new ArrayList<String>();
        for (Object order : goodsOrders(call, null)) {
            for (Object good : ((JSONObject) order).getJSONArray("puckGoodsOrders")) {
                waiting.add(((JSONObject) good).getString("billNo"));
            }
        }
        if (bills.isEmpty()) {
            return new Refusal("请选择要提货的服务单");
        }
        for (String bill : bills) {
            if (!waiting.contains(bill)) {
                return new Refusal("服务单" + bill + "不在待提货列表中");
            }
            if (kept("ReportedGood", bill)) {
                return new Refusal("服务单号：" + bill + "为异常单，不能进行提货操作");
            }
        }
        for (String bill : bills) {
            JSONObject picked = new JSONObject(true);
            picked.put("billNo", bill);
            picked.put("pickUpTime", System.currentTimeMillis());
            remember("PickedUpGood", picked);
        }
        return Boolean.TRUE;
    }

    /** The good as the list shows it: an exception order (isException "1") once reported abnormal. */
    private static JSONObject asReported(JSONObject good) {
        JSONObject shown = new JSONObject(true);
        shown.putAll(good);
        if (kept("ReportedGood", good.getString("billNo"))) {
            shown.put("isException", "1");
        }
        return shown;
    }

    /** batchExceptionReport [{billNos, exceptionType, exceptionName, remark, pics}, ...]: the goods become exception
     *  orders (kept under "ReportedGood" with the report); a refusal when one is neither waiting to be picked up nor
     *  one of the user's furniture service orders (its "getServerOrderDetial" records, reported from the order's screen). */
    private static Object reportException(Call call) {
        Object sent = recordArg(call.params);
        JSONObject asked = sent instanceof JSONObject ? (JSONObject) sent : new JSONObject();
        List<String> waiting = new ArrayList<String>();
        for (Object order : goodsOrders(call, null)) {
            for (Object good : ((JSONObject) order).getJSONArray("puckGoodsOrders")) {
                waiting.add(((JSONObject) good).getString("billNo"));
            }
        }
        for (Object order : heldList(call, "getServerOrderDetial")) {
            waiting.add(((JSONObject) order).getString("billNo"));
        }
        JSONArray bills = asked.getJSONArray("billNos");
        for (Object bill : bills == null ? new JSONArray() : bills) {
            if (!waiting.contains(String.valueOf(bill))) {
                return new Refusal("服务单" + bill + "不在待提货列表中");
            }
        }
        for (Object bill : bills == null ? new JSONArray() : bills) {
            JSONObject report = new JSONObject(true);
            report.putAll(asked);
            report.remove("billNos");
            report.put("billNo", bill);
            report.put("reportTime", System.currentTimeMillis());
            remember("ReportedGood", report);
        }
        return Boolean.TRUE;
    }

    /** getPuckGoodsOrderDetail billNo: {puckGoodsOrderDetail: the good with its order's number and carrier}. */
    private static Object goodDetail(Call call) {
        Object held = heldFor(findUser(call)).get("getPuckGoodsList");
        for (Object o : held instanceof List ? (List<?>) held : Collections.emptyList()) {
            for (Object good : ((JSONObject) o).getJSONArray("puckGoodsOrders")) {
                if (((JSONObject) good).getString("billNo").equals(sentId(call))) {
                    JSONObject detail = new JSONObject(true);
                    detail.put("orderId", ((JSONObject) o).get("orderId"));
                    detail.put("logisticsName", ((JSONObject) o).get("logisticsName"));
                    detail.putAll(asReported((JSONObject) good));
                    return fieldOf("puckGoodsOrderDetail", detail);
                }
            }
        }
        return new Refusal("服务单不存在");
    }

    /** The user's service order (records under a detail call's name, the latest change kept under that name) one of
     *  whose id-like fields is the sent number, or null. */
    private static JSONObject serviceOrder(Call call, String records, String id) {
        Object held = heldFor(findUser(call)).get(records);
        for (Object o : held instanceof List ? (List<?>) held : Collections.emptyList()) {
            if (sameId(o, idOf(id))) {
                JSONObject order = (JSONObject) o;
                for (Object changed : stored(records)) {
                    order = sameId(changed, idOf(id)) ? (JSONObject) changed : order;
                }
                return order;
            }
        }
        return null;
    }

    /** A service order's detail for the sent number, under the field its caller's bean reads; a refusal for none. */
    private static Object orderDetail(Call call, String records, String field) {
        JSONObject order = serviceOrder(call, records, sentId(call));
        return order == null ? new Refusal("订单不存在") : fieldOf(field, withPeriodTime(call, order));
    }

    /** reConfirmAppointment [{serviceOrderNo, appointmentDate, timePeriodId, ...}]: the furniture order's new
     *  appointment date and slot (reservationTime, reservationRanage); a refusal for an order the user doesn't hold. */
    private static Object reConfirm(Call call) {
        Object sent = recordArg(call.params);
        JSONObject asked = sent instanceof JSONObject ? (JSONObject) sent : new JSONObject();
        JSONObject order = serviceOrder(call, "getServerOrderDetial", asked.getString("serviceOrderNo"));
        if (order == null) {
            return new Refusal("订单不存在");
        }
        JSONObject changed = new JSONObject(true);
        changed.putAll(order);
        changed.put("reservationTime", asked.get("appointmentDate"));
        changed.put("reservationRanage", asked.get("timePeriodId"));
        remember("getServerOrderDetial", changed);
        return Boolean.TRUE;
    }

    /** The detail calls whose records are the user's service orders. */
    private static final String[] SERVICE_ORDERS = {"getServerOrderDetial", "getOrderDetailNew",
            "getInstallOrderDetailCompatibleSatisfyPay", "getOrderDetail4Clean"};

    /** getOrderCountByTimeSection... [date, ...]: the user's appointment periods (its record "getOrderCountByTimeSection",
     *  {timeSections}), each with the number of its service orders appointed in it on that date (receiptCount). */
    private static Object timeSections(Call call) {
        JSONObject user = findUser(call);
        JSONObject held = heldFor(user).getJSONObject("getOrderCountByTimeSection");
        JSONArray sections = new JSONArray();
        for (Object o : held == null || held.getJSONArray("timeSections") == null ? new JSONArray() : held.getJSONArray("timeSections")) {
            JSONObject section = new JSONObject(true);
            section.putAll((JSONObject) o);
            int count = 0;
            for (String records : SERVICE_ORDERS) {
                Object orders = heldFor(user).get(records);
                for (Object order : orders instanceof List ? (List<?>) orders : Collections.emptyList()) {
                    JSONObject now = serviceOrder(call, records, ((JSONObject) order).getString(records.equals(SERVICE_ORDERS[0]) ? "billNo" : "imOrderId"));
                    String day = now.containsKey("reservationTime") ? now.getString("reservationTime") : now.getString("serviceDate");
                    String period = now.containsKey("reservationRanage") ? now.getString("reservationRanage") : now.getString("serviceTime");
                    count += sentId(call).equals(day) && section.getString("appointmentPeriodId").equals(period) ? 1 : 0;
                }
            }
            section.put("receiptCount", String.valueOf(count));
            sections.add(section);
        }
        return fieldOf("timeSections", sections);
    }

    /** A service order as its detail shows it: its appointment period (serviceTime, a period's id) by the period's time, as
     *  the user's appointment periods (getOrderCountByTimeSection) name it and the 我的服务 list shows it. */
    private static JSONObject withPeriodTime(Call call, JSONObject order) {
        JSONObject periods = heldFor(findUser(call)).getJSONObject("getOrderCountByTimeSection");
        JSONObject shown = new JSONObject(true);
        shown.putAll(order);
        for (Object o : periods == null ? new JSONArray() : periods.getJSONArray("timeSections")) {
            if (((JSONObject) o).getString("appointmentPeriodId").equals(order.getString("serviceTime"))) {
                shown.put("serviceTime", ((JSONObject) o).get("appointmentPeriod"));
            }
        }
        return shown;
    }
    // ------------------------------------------------------------------ delivery fleet and business hall
    // The fleet user's records hold what the backend keeps for the driver: tasks to do and done
    // ("selectTransWorkSimpleDtoByPage", "selectTransWorkHistoryByDriver"), receive jobs ("selectReceiveJobByPage") and
    // their waybills ("getReceiveTransbillDetailsByReceiveJobCodeObj"), carriage plans with their bills
    // ("queryCarriagePlanPage"), the orders open to scheduling ("verifyOrderBeforeSchedule"), fences of transports
    // ("judgeCoordFence") and of its tasks' nodes ("judgeLocationIsInArea"), stores ("getBaseStoreByPage"),
    // dictionaries by type ("getDictList": {type: [{dictCode, dictName, yn}]}), the packing materials with their unit
    // prices ("getPackingConsumableInfoByTransbillCode") and
    // the freight tariff ("getFreightDetailByParam": {startingPrice, pricePerKg}), the business halls serving senders'
    // counties ("checkReceiveOrderSenderAddress"), the places its address service knows ("getFourJDAddress"), the
    // delivery times of its routes ("queryAgingByAddress"), its transports with their sites
    // ("getTransportResourceByTransCode") and its C delivery jobs with their waybills and their details
    // ("selectDeliveryJobByPage"). A task a beginTransWork names is under way until an endTransWork ends it; the truck
    // jobs 发车 sends are 到车's.

    /** The sent object (the only argument, or the first of several). */
    private static JSONObject sentObject(Call call) {
        Object sent = call.params instanceof List && !((List<?>) call.params).isEmpty() ? ((List<?>) call.params).get(0) : call.params;
        return sent instanceof JSONObject ? (JSONObject) sent : new JSONObject();
    }

    /** A field of the sent object, or the sent text itself (["JDV001"]). */
    private static String sentField(Call call, String field) {
        Object first = call.params instanceof List && !((List<?>) call.params).isEmpty() ? ((List<?>) call.params).get(0) : call.params;
        return first instanceof JSONObject ? ((JSONObject) first).getString(field) : first == null ? null : String.valueOf(first);
    }

    /** Copies of the rows the signed-in user's records hold under a call name. */
    private static List<Object> heldList(Call call, String name) {
        List<Object> rows = new ArrayList<Object>();
        Object held = heldFor(findUser(call)).get(name);
        for (Object o : held instanceof List ? (List<?>) held : Collections.emptyList()) {
            rows.add(o instanceof JSONObject ? JSON.parseObject(((JSONObject) o).toJSONString()) : o);
        }
        return rows;
    }

    /** The held rows of the call whose field equals the one sent. */
    private static JSONArray heldMatching(Call call, String field) {
        JSONArray rows = new JSONArray();
        String sent = sentField(call, field);
        for (Object o : heldList(call, call.method)) {
            if (o instanceof JSONObject && sent != null && sent.equalsIgnoreCase(((JSONObject) o).getString(field))) {
                rows.add(o);
            }
        }
        return rows;
    }

    /** The latest record stored under a noun whose field equals the value; null when none. */
    private static Object latestStored(String noun, String field, String value) {
        Object found = null;
        for (Object o : stored(noun)) {
            if (o instanceof JSONObject && value != null && value.equalsIgnoreCase(((JSONObject) o).getString(field))) {
                found = o;
            }
        }
        return found;
    }

    /** queryTransWorkDetailByCodeAndDriver {transWorkCode}, queryTransWorkDetailByCode [transWorkCode]: the user's task of
     *  that code (to do, under way or done); none else. */
    private static Object transWork(Call call) {
        String code = sentField(call, "transWorkCode");
        List<Object> tasks = tasksToDo(call);
        tasks.addAll(heldList(call, "selectTransWorkHistoryByDriver"));
        for (Object o : tasks) {
            if (code != null && code.equals(((JSONObject) o).getString("transWorkCode"))) {
                return o;
            }
        }
        return null;
    }

    /** The user's receive jobs named by the sent job code (all when none is sent) in the sent states (statusList):
     *  a job is done (status 100) once a doCompleteReceiveJobNew for it is stored. */
    private static List<Object> receiveJobs(Call call) {
        JSONObject asked = sentObject(call);
        JSONArray states = asked.getJSONArray("statusList");
        List<Object> jobs = new ArrayList<Object>();
        for (Object o : heldList(call, "selectReceiveJobByPage")) {
            JSONObject job = (JSONObject) o;
            if (latestStored("doCompleteReceiveJobNew", "receiveJobCode", job.getString("receiveJobCode")) != null) {
                job.put("status", 100);
            }
            boolean named = isBlank(asked.get("receiveJobCode")) || asked.getString("receiveJobCode").equals(job.getString("receiveJobCode"));
            if (named && (states == null || states.isEmpty() || states.contains(job.get("status")))) {
                jobs.add(job);
            }
        }
        return jobs;
    }

    /** A bill of a plan as the backend tells it: inspected (examineState 1) once a doDeliveryReceive for it is stored. */
    private static JSONObject examined(JSONObject bill) {
        if (latestStored("doDeliveryReceive", "transbillCode", bill.getString("transbillCode")) != null) {
            bill.put("examineState", 1);
        } else if (bill.get("examineState") == null) {
            bill.put("examineState", 2);
        }
        return bill;
    }

    /** getOneCarriagePlanDetails {carriagePlanCode}: the user's plan of that code with its bills as scheduling left
     *  them: a bill the latest doSpotDispatch took off (operateType 2) is gone, an order it hung on the plan (1, the
     *  user's "verifyOrderBeforeSchedule" order) is one of them; null when none. */
    private static Object carriagePlan(Call call) {
        String code = sentField(call, "carriagePlanCode");
        for (Object o : heldList(call, "queryCarriagePlanPage")) {
            JSONObject plan = (JSONObject) o;
            if (code != null && code.equals(plan.getString("carriagePlanCode"))) {
                JSONArray bills = plan.getJSONArray("orderInPlanList") == null ? new JSONArray() : plan.getJSONArray("orderInPlanList");
                bills.removeIf(bill -> scheduled((JSONObject) bill, code) == 2);
                for (Object order : heldList(call, "verifyOrderBeforeSchedule")) {
                    JSONObject hung = (JSONObject) order;
                    if (scheduled(hung, code) == 1 && bills.stream().noneMatch(b -> hung.getString("transbillCode")
                            .equals(((JSONObject) b).getString("transbillCode")))) {
                        hung.put("packageAmount", hung.remove("totalPackageNum"));
                        hung.put("transbillState", 0);
                        bills.add(hung);
                    }
                }
                for (Object bill : bills) {
                    examined((JSONObject) bill);
                }
                plan.put("orderInPlanList", bills);
                return plan;
            }
        }
        return null;
    }

    /** The operateType of the latest doSpotDispatch of a bill on that plan (1 hung, 2 taken off); 0 when none. */
    private static int scheduled(JSONObject bill, String planCode) {
        JSONObject last = (JSONObject) latestStored("doSpotDispatch", "transbillCode", bill.getString("transbillCode"));
        return last != null && planCode.equals(last.getString("carriagePlanCode")) ? last.getIntValue("operateType") : 0;
    }

    /** getOneOrderBillDetails {carriagePlanCode, transbillCode}: that bill of the plan, with its plan code. */
    private static Object billInPlan(Call call) {
        JSONObject plan = (JSONObject) carriagePlan(call);
        String code = sentField(call, "transbillCode");
        for (Object o : plan == null || plan.getJSONArray("orderInPlanList") == null ? new JSONArray() : plan.getJSONArray("orderInPlanList")) {
            JSONObject bill = (JSONObject) o;
            if (code != null && code.equals(bill.getString("transbillCode"))) {
                bill.put("carriagePlanCode", plan.getString("carriagePlanCode"));
                return bill;
            }
        }
        return null;
    }

    /** verifyOrderBeforeSchedule {carriagePlanCode, transbillCode, operateType 1 hang / 2 take off}: the order the user's
     *  records hold (VerifyOrderDto) with verifyResult 0 (passes), 1 already hung, 2 taken off (for hanging), 3 already
     *  taken off, 4 not hung (for taking off). An order is hung on the plan its record names until a doSpotDispatch
     *  for it says otherwise; an order the backend does not hold answers none. */
    private static Object verifyOrderBeforeSchedule(Call call) {
        JSONObject asked = sentObject(call);
        for (Object o : heldList(call, call.method)) {
            JSONObject order = (JSONObject) o;
            if (!String.valueOf(asked.get("transbillCode")).equalsIgnoreCase(order.getString("transbillCode"))) {
                continue;
            }
            boolean onPlan = !isBlank(order.remove("carriagePlanCode"));
            JSONObject last = (JSONObject) latestStored("doSpotDispatch", "transbillCode", order.getString("transbillCode"));
            boolean hung = last == null ? onPlan : last.getIntValue("operateType") == 1;
            boolean takenOff = last != null && last.getIntValue("operateType") == 2;
            order.put("verifyResult", asked.getIntValue("operateType") == 2 ? takenOff ? 3 : hung ? 0 : 4
                    : hung ? 1 : takenOff ? 2 : 0);
            return order;
        }
        return null;
    }

    /** getBaseStoreByPage {sourceStoreName, pageIndex, pageSize}: a page of the stores whose name holds the sent one,
     *  the rows also under "data". */
    private static Object storesByName(Call call) {
        String name = sentField(call, "sourceStoreName");
        List<Object> rows = new ArrayList<Object>();
        for (Object o : heldList(call, call.method)) {
            String storeName = ((JSONObject) o).getString("sourceStoreName");
            if (name == null || storeName != null && storeName.contains(name.trim())) {
                rows.add(o);
            }
        }
        JSONObject page = page(call.params, rows);
        page.put("data", page.get("result"));
        return page;
    }

    /** getDictList [type, level, code]: the entries of the type the user's records hold (none held: the generic rule). */
    private static Object dictionary(Call call) {
        Object held = heldFor(findUser(call)).get(call.method);
        if (!(held instanceof JSONObject)) {
            return generic(call);
        }
        JSONArray entries = ((JSONObject) held).getJSONArray(sentField(call, "dictType"));
        return entries == null ? new JSONArray() : entries;
    }

    /** sendTruckJob {transportCode, batchCodeList ...}: keeps the job under "TruckJob" with the driver who sent it
     *  (userKey); a batch an earlier job already sent fails ({batchCodeFailList}). */
    private static Object sendTruckJob(Call call) {
        JSONObject job = sentObject(call);
        JSONArray failed = new JSONArray();
        for (Object batch : job.getJSONArray("batchCodeList") == null ? new JSONArray() : job.getJSONArray("batchCodeList")) {
            for (Object earlier : stored("TruckJob")) {
                JSONArray sent = ((JSONObject) earlier).getJSONArray("batchCodeList");
                if (sent != null && sent.contains(batch) && !failed.contains(batch)) {
                    failed.add(batch);
                }
            }
        }
        JSONObject driver = findUser(call);
        if (driver != null) {
            // the driver it was sent by, under the name 到车's query names the driver by
            job.put("userKey", driver.getString("account"));
        }
        remember("TruckJob", stamp(job, null, call.method));
        JSONObject r = new JSONObject(true);
        r.put("batchCodeFailList", failed);
        return r;
    }

    /** getReceiveTransbillByTransbillCode [waybillCode]: the receive waybill of a created bill {transbillCode,
     *  receiveJobCode}, or the user's waybill of that code; none while the backend holds neither. */
    private static Object receiveTransbillOf(Call call) {
        String code = sentField(call, "transbillCode");
        JSONObject order = (JSONObject) latestStored("ReceiveOrder", "waybillCode", code);
        if (order != null) {
            JSONObject r = new JSONObject(true);
            r.put("transbillCode", order.getString("waybillCode"));
            r.put("receiveJobCode", order.getString("receiveJobCode"));
            return r;
        }
        for (Object o : heldList(call, "getReceiveTransbillDetailsByReceiveJobCodeObj")) {
            if (code != null && code.equalsIgnoreCase(((JSONObject) o).getString("transbillCode"))) {
                return o;
            }
        }
        return null;
    }

    /** Copies of the rows, collected (receiveStatus 30, with the package count, volume and weight taken) where a
     *  doCompleteReceiveTransbill for the row's code is stored. */
    private static List<Object> collected(List<Object> rows, String codeField) {
        List<Object> shown = new ArrayList<Object>();
        for (Object o : rows) {
            JSONObject row = JSON.parseObject(((JSONObject) o).toJSONString());
            JSONObject done = (JSONObject) latestStored("doCompleteReceiveTransbill", "receiveTransbillCode", row.getString(codeField));
            if (done != null) {
                row.put("receiveStatus", 30);
                String[][] taken = {{"packageRealAmount", "packageRealAmount"}, {"goodsVolume", "goodsRealVolume"},
                        {"goodsWeight", "goodsRealWeight"}};
                for (String[] k : taken) {
                    row.put(k[1], done.get(k[0]) != null ? done.get(k[0]) : row.get(k[1]));
                }
            }
            shown.add(row);
        }
        return shown;
    }

    /** The name of an entry of one of the user's dictionaries (records "getDictList": {type: [{dictCode, dictName}]}). */
    private static String dictName(Call call, String type, Object code) {
        Object held = heldFor(findUser(call)).get("getDictList");
        JSONArray entries = held instanceof JSONObject ? ((JSONObject) held).getJSONArray(type) : null;
        for (Object e : entries == null ? new JSONArray() : entries) {
            if (String.valueOf(code).equals(((JSONObject) e).getString("dictCode"))) {
                return ((JSONObject) e).getString("dictName");
            }
        }
        return null;
    }

    /** A side's ("sender", "receiver") whole address on a bill: its place names and its address. */
    private static String addressOf(JSONObject order, String side) {
        StringBuilder address = new StringBuilder();
        for (String k : new String[]{"ProvinceName", "CityName", "CountyName", "TownName", "Address"}) {
            address.append(isBlank(order.get(side + k)) ? "" : order.getString(side + k));
        }
        return address.toString();
    }

    /** The user's receive waybills (records "getReceiveTransbillDetailsByReceiveJobCodeObj") and the bills opened on the
     *  spot (ReceiveOrder) as ReceiveTransbillDto (sender, receiver, declared goods, the pay type's (fcFlag) name as
     *  payType: dictionary 1189), each as collecting left it. */
    private static List<Object> receiveWaybills(Call call) {
        List<Object> rows = heldList(call, "getReceiveTransbillDetailsByReceiveJobCodeObj");
        Map<String, Object> bills = new LinkedHashMap<String, Object>();
        for (Object o : stored("ReceiveOrder")) {
            JSONObject order = (JSONObject) o;
            JSONObject row = new JSONObject(true);
            String[][] named = {{"waybillCode", "transbillCode"}, {"receiveJobCode", "receiveJobCode"}, {"senderName", "senderName"},
                    {"senderMobile", "senderPhone"}, {"receiverName", "receiverName"}, {"receiverMobile", "receiverPhone"},
                    {"expressItemQty", "packageAmount"}, {"grossWeight", "goodsWeight"}, {"grossVolume", "goodsVolume"},
                    {"remark", "remark"}};
            for (String[] k : named) {
                row.put(k[1], order.get(k[0]));
            }
            row.put("beginAddress", addressOf(order, "sender"));
            row.put("receiveStatus", 10);
            row.put("payType", dictName(call, "1189", order.get("fcFlag")));
            bills.put(order.getString("waybillCode"), row);
        }
        rows.addAll(bills.values());
        return collected(rows, "transbillCode");
    }

    /** getPrintInfo [{data: "{barCode, userName}"}] of the package print service: the BNetPrintDto of the bill opened on
     *  the spot (ReceiveOrder) or the user's receive waybill (as collecting left it) that barCode names: its packages
     *  (waybill-n-count-, the weight shared out), the hall it was opened and printed at (the waybill's begin node) and the
     *  receiver's city and county, with the sorting codes of each (the user's records "getPrintInfo": [{dmsName, crossCode,
     *  tabletrolleyCode}]), the receiver's name, phone and address, its pay type (a bill's fcFlag: dictionary 1189), order
     *  number and remark; a bill the backend doesn't hold is refused. */
    private static Object hallLabel(Call call) {
        JSONObject asked = JSON.parseObject(sentObject(call).getString("data"));
        String barCode = asked == null ? null : asked.getString("barCode");
        JSONObject order = (JSONObject) latestStored("ReceiveOrder", "waybillCode", barCode);
        List<Object> waybills = order != null ? Collections.<Object>emptyList()
                : collected(heldList(call, "getReceiveTransbillDetailsByReceiveJobCodeObj"), "transbillCode");
        for (Object o : waybills) {
            JSONObject row = (JSONObject) o;
            if (row.getString("transbillCode").equalsIgnoreCase(String.valueOf(barCode))) {
                // the waybill in the bill's fields: its packages and weight as collected, else as declared
                boolean taken = row.getIntValue("packageRealAmount") > 0;
                order = new JSONObject(true).fluentPut("waybillCode", row.get("transbillCode"))
                        .fluentPut("businessHallName", row.get("beginNodeName")).fluentPut("receiverName", row.get("receiverName"))
                        .fluentPut("receiverMobile", row.get("receiverPhone")).fluentPut("payType", row.get("payType"))
                        .fluentPut("orderNo", row.get("orderId")).fluentPut("remark", row.get("remark"))
                        .fluentPut("expressItemQty", row.get(taken ? "packageRealAmount" : "packageAmount"))
                        .fluentPut("grossWeight", row.get(taken ? "goodsRealWeight" : "goodsWeight"));
                for (String k : new String[]{"ProvinceName", "CityName", "CountyName", "Address"}) {
                    order.put("receiver" + k, row.get("end" + k));
                }
            }
        }
        if (order == null) {
            return new Refusal("运单不存在");
        }
        String code = order.getString("waybillCode");
        String mobile = order.getString("receiverMobile") == null ? "" : order.getString("receiverMobile");
        JSONObject r = new JSONObject(true);
        r.put("waybillCode", code);
        r.put("originalDmsName", order.get("businessHallName"));
        r.put("printSiteName", order.get("businessHallName"));
        r.put("destinationDmsName", order.getString("receiverCityName") + order.getString("receiverCountyName"));
        // the sorting codes (道口号, 笼车号) where it leaves (the hall) and where it goes (the receiver's city)
        for (String[] side : new String[][]{{"original", order.getString("businessHallName")}, {"destination", order.getString("receiverCityName")}}) {
            for (Object o : heldList(call, "getPrintInfo")) {
                if (((JSONObject) o).getString("dmsName").equals(side[1])) {
                    r.put(side[0] + "CrossCode", ((JSONObject) o).get("crossCode"));
                    r.put(side[0] + "TabletrolleyCode", ((JSONObject) o).get("tabletrolleyCode"));
                }
            }
        }
        r.put("customerName", order.get("receiverName"));
        r.put("mobileFirst", mobile.length() > 7 ? mobile.substring(0, 3) : null);
        r.put("mobileLast", mobile.length() > 7 ? mobile.substring(mobile.length() - 4) : null);
        r.put("printAddress", addressOf(order, "receiver"));
        r.put("freightText", order.containsKey("payType") ? order.get("payType") : dictName(call, "1189", order.get("fcFlag")));
        r.put("busiOrderCode", order.get("orderNo"));
        r.put("remark", order.get("remark"));
        int count = Math.max(1, order.getIntValue("expressItemQty"));
        JSONArray packages = new JSONArray();
        for (int i = 1; i <= count; i++) {
            packages.add(new JSONObject(true).fluentPut("packageCode", code + "-" + i + "-" + count + "-")
                    .fluentPut("packageIndex", String.valueOf(i)).fluentPut("weight", money(order.getDoubleValue("grossWeight") / count)));
        }
        r.put("packList", packages);
        return r;
    }

    /** getReceivePrintInfo [{carrierUserCode, carrierType, pageSize, transbillCodes}]: the handover (上门接货交接单) of the
     *  collected waybills among those sent (receiveWaybills), pageSize to a page (ReceivePrintDto: the driver, when the
     *  last of them was collected, the waybills with their real weight, volume, packages and pay type, and their sums);
     *  none collected is refused. */
    private static Object handover(Call call) {
        JSONObject asked = sentObject(call);
        JSONArray codes = asked.getJSONArray("transbillCodes") == null ? new JSONArray() : asked.getJSONArray("transbillCodes");
        List<Object> rows = receiveWaybills(call);
        rows.removeIf(r -> ((JSONObject) r).getIntValue("receiveStatus") != 30 || !codes.contains(((JSONObject) r).getString("transbillCode")));
        if (rows.isEmpty()) {
            return new Refusal("运单未揽收");
        }
        int size = asked.getIntValue("pageSize") > 0 ? asked.getIntValue("pageSize") : 10;
        JSONArray pages = new JSONArray();
        for (int from = 0; from < rows.size(); from += size) {
            List<Object> waybills = rows.subList(from, Math.min(rows.size(), from + size));
            JSONObject page = new JSONObject(true);
            long collectedAt = -1;
            for (Object w : waybills) {
                JSONObject done = (JSONObject) latestStored("doCompleteReceiveTransbill", "receiveTransbillCode", ((JSONObject) w).getString("transbillCode"));
                collectedAt = Math.max(collectedAt, done == null ? -1 : done.getLongValue("createTime"));
            }
            page.put("carrierUserCode", asked.get("carrierUserCode"));
            page.put("carrierUserName", accountNameOf(call));
            page.put("receiveTime", collectedAt < 0 ? null : collectedAt);
            page.put("receiveTransbillDtos", waybills);
            page.put("packageAmountTotal", waybills.stream().mapToInt(w -> ((JSONObject) w).getIntValue("packageRealAmount")).sum());
            page.put("weightTotal", money(waybills.stream().mapToDouble(w -> ((JSONObject) w).getDoubleValue("goodsRealWeight")).sum()));
            page.put("volumeTotal", money(waybills.stream().mapToDouble(w -> ((JSONObject) w).getDoubleValue("goodsRealVolume")).sum()));
            pages.add(page);
        }
        return pages;
    }

    /** The records stored under a noun whose field equals the value (all when no value is sent). */
    private static List<Object> storedMatching(String noun, String field, String value) {
        List<Object> rows = new ArrayList<Object>();
        for (Object o : stored(noun)) {
            if (value == null || o instanceof JSONObject && value.equals(((JSONObject) o).getString(field))) {
                rows.add(o);
            }
        }
        return rows;
    }

    /** checkReceiveOrderSenderAddress: the checked address with the business hall serving its county (the user's records
     *  "checkReceiveOrderSenderAddress": [{senderCounty, businessHallNo, businessHallName}]); a refusal where none does. */
    private static Object senderHall(Call call) {
        JSONObject checked = (JSONObject) checkedAddress(call);
        for (Object o : heldList(call, call.method)) {
            JSONObject hall = (JSONObject) o;
            if (hall.getString("senderCounty").equals(checked.getString("senderCounty"))) {
                checked.put("businessHallNo", hall.get("businessHallNo"));
                checked.put("businessHallName", hall.get("businessHallName"));
                return checked;
            }
        }
        return new Refusal("寄件地址暂无营业厅服务");
    }

    /** queryAgingByAddress CityAgingReqDto: the request with the time its goods arrive by each product (economicDate,
     *  accurateDate) on the user's route between the two provinces (records "queryAgingByAddress": [{senderProvince,
     *  receiverProvince, economicDays, accurateDays, arriveTime "HH:mm"}]); no times on a route the user has none for. */
    private static Object aging(Call call) {
        JSONObject asked = sentObject(call);
        for (Object o : heldList(call, call.method)) {
            JSONObject route = (JSONObject) o;
            if (route.getString("senderProvince").equals(asked.getString("senderProvince"))
                    && route.getString("receiverProvince").equals(asked.getString("receiverProvince"))) {
                java.time.LocalTime at = java.time.LocalTime.parse(route.getString("arriveTime"));
                for (String product : new String[]{"economic", "accurate"}) {
                    asked.put(product + "Date", java.time.LocalDate.now().plusDays(route.getIntValue(product + "Days")).atTime(at)
                            .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
                }
            }
        }
        return asked;
    }

    /** The freight of a weight by the user's tariff (records "getFreightDetailByParam"): max(startingPrice, weight x pricePerKg). */
    private static double freight(Call call, double weight) {
        Object held = heldFor(findUser(call)).get("getFreightDetailByParam");
        JSONObject tariff = held instanceof JSONObject ? (JSONObject) held : new JSONObject();
        return money(Math.max(tariff.getDoubleValue("startingPrice"), weight * tariff.getDoubleValue("pricePerKg")));
    }

    /** getFreight {grossWeight ...}: the request with the estimate of both delivery types (economicFee, accurateFee). */
    private static Object freightEstimate(Call call) {
        JSONObject asked = sentObject(call);
        double fee = freight(call, asked.getDoubleValue("grossWeight"));
        return asked.fluentPut("economicFee", fee).fluentPut("accurateFee", fee);
    }

    /** getFreightDetailByParam {transbillCode, totalWeight, deliveryPackingInfoList}: FreightDetailDto (resultCode 0):
     *  the freight by the user's tariff and the packing charges sent. */
    private static Object freightDetail(Call call) {
        JSONObject asked = sentObject(call);
        double freight = freight(call, asked.getDoubleValue("totalWeight"));
        double packing = 0;
        for (Object o : asked.getJSONArray("deliveryPackingInfoList") == null ? new JSONArray() : asked.getJSONArray("deliveryPackingInfoList")) {
            packing += ((JSONObject) o).getDoubleValue("packingCharge");
        }
        JSONArray items = new JSONArray();
        items.add(new JSONObject(true).fluentPut("feeType", "freight").fluentPut("feeTypeName", "运费").fluentPut("amount", money(freight)));
        if (packing > 0) {
            items.add(new JSONObject(true).fluentPut("feeType", "packing").fluentPut("feeTypeName", "包装费").fluentPut("amount", money(packing)));
        }
        JSONObject r = new JSONObject(true);
        r.put("resultCode", 0);
        r.put("waybillCode", asked.getString("transbillCode"));
        r.put("totalMoney", money(freight + packing));
        r.put("priceItemList", items);
        return r;
    }

    private static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** A field of the address service's request object ["bnet_locale_billing_...", {address}]. */
    private static String addressSent(Call call, String field) {
        Object sent = recordArg(call.params);
        return sent instanceof JSONObject ? ((JSONObject) sent).getString(field) : null;
    }

    /** The places the user's address service knows (records "getFourJDAddress": JDAddressInfo {provinceCode, provinceName,
     *  cityCode, cityName, districtCode, districtName}) that an address names, in the city sent: its county's name in the
     *  text, or, while it is typed, the start of that name; those whose city and province the text names too first, each
     *  with the text after the county's name as its detailAddress. */
    private static List<JSONObject> placesNamed(Call call, String text, String city) {
        List<JSONObject> places = new ArrayList<JSONObject>();
        for (Object o : isBlank(text) ? Collections.emptyList() : heldList(call, "getFourJDAddress")) {
            JSONObject place = (JSONObject) o;
            String county = place.getString("districtName");
            int at = text.lastIndexOf(county);
            if ((at >= 0 || county.startsWith(text)) && (isBlank(city) || city.equals(place.getString("cityName")))) {
                place.put("detailAddress", at < 0 ? "" : text.substring(at + county.length()).trim());
                places.add(place);
            }
        }
        places.sort(java.util.Comparator.comparingInt(p -> -(text.contains(p.getString("districtName")) ? 4 : 0)
                - (text.contains(p.getString("cityName")) ? 2 : 0) - (text.contains(p.getString("provinceName")) ? 1 : 0)));
        return places;
    }

    /** computePackingMaterials {packingMaterialCode, packingMaterialNum}: {totalAmount} at the unit price of the material
     *  the user's packing list holds; a refusal for a material it does not hold. */
    private static Object packingPrice(Call call) {
        JSONObject asked = sentObject(call);
        Object held = heldFor(findUser(call)).get("getPackingConsumableInfoByTransbillCode");
        JSONArray materials = held instanceof JSONObject ? ((JSONObject) held).getJSONArray("packingInfoList") : null;
        for (Object o : materials == null ? new JSONArray() : materials) {
            if (((JSONObject) o).getString("packingCode").equals(asked.getString("packingMaterialCode"))) {
                JSONObject r = new JSONObject(true);
                r.put("totalAmount", money(asked.getDoubleValue("packingMaterialNum") * ((JSONObject) o).getDoubleValue("unitPrice")));
                return r;
            }
        }
        return new Refusal("无此包装耗材");
    }

    // The 我的服务 lists are the user's "getAppointmentAndFeedbackList" rows (state 1 待预约, 2 待反馈, 3 fed back), a
    // row an action changed kept under that name; the appointment day and period shown are its service order's.

    /** The user's list rows, each as the latest action left it. */
    private static List<JSONObject> serviceRows(Call call) {
        Object held = heldFor(findUser(call)).get("getAppointmentAndFeedbackList");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (Object o : held instanceof List ? (List<?>) held : Collections.emptyList()) {
            JSONObject row = (JSONObject) o;
            for (Object changed : stored("getAppointmentAndFeedbackList")) {
                row = row.getString("imOrderId").equals(((JSONObject) changed).getString("imOrderId")) ? (JSONObject) changed : row;
            }
            rows.add(row);
        }
        return rows;
    }

    /** The user's service order of that number (furniture, speed install or install), as its last change left it. */
    private static JSONObject serviceOrderOf(Call call, String id) {
        for (String records : SERVICE_ORDERS) {
            JSONObject order = serviceOrder(call, records, id);
            if (order != null) {
                return order;
            }
        }
        return null;
    }

    /** getAppointmentAndFeedbackList [type, state, client, user]: the user's orders in the list asked for, each with the
     *  day and period (by its name in the user's appointment periods) its service order is appointed for now. */
    private static JSONArray serviceList(Call call) {
        String state = call.params instanceof List && ((List<?>) call.params).size() > 1 ? String.valueOf(((List<?>) call.params).get(1)) : "";
        JSONObject periods = heldFor(findUser(call)).getJSONObject("getOrderCountByTimeSection");
        JSONArray list = new JSONArray();
        for (JSONObject row : serviceRows(call)) {
            if (!state.equals(row.getString("state"))) {
                continue;
            }
            JSONObject order = serviceOrderOf(call, row.getString("imOrderId"));
            JSONObject shown = new JSONObject(true);
            shown.putAll(row);
            if (order != null) {
                shown.put("serviceDate", order.containsKey("reservationTime") ? order.get("reservationTime") : order.get("serviceDate"));
                String period = order.containsKey("reservationRanage") ? order.getString("reservationRanage") : order.getString("serviceTime");
                shown.put("serviceTime", period);
                for (Object o : periods == null ? new JSONArray() : periods.getJSONArray("timeSections")) {
                    shown.put("serviceTime", ((JSONObject) o).getString("appointmentPeriodId").equals(period)
                            ? ((JSONObject) o).get("appointmentPeriod") : shown.get("serviceTime"));
                }
            }
            list.add(shown);
        }
        return list;
    }

    /** An action on one of the user's listed orders (its number, or imOrderId / orderno / billNo of the map sent): an
     *  appointment made (commitReserveTime, confirmAppointment) moves it to 待反馈, a feedback (commitFeedBackInfo,
     *  完成服务's commitFeedback4Install) out of the lists (a cleaning order's calls, named ...4Clean, alike);
     *  a cancel or reassignment request gives it the state the engineer asks (engineerState: 改派中, 待审核); a new
     *  appointment (commitChangeReserveTime) changes its service order's day and period. A refusal for an order the
     *  user doesn't hold. */
    private static Object serviceAction(Call call) {
        Object sent = recordArg(call.params);
        JSONObject asked = sent instanceof JSONObject ? (JSONObject) sent : new JSONObject();
        String id = asked.isEmpty() ? sentId(call) : asked.containsKey("imOrderId") ? asked.getString("imOrderId")
                : asked.containsKey("orderno") ? asked.getString("orderno") : asked.getString("billNo");
        JSONObject row = null;
        for (JSONObject r : serviceRows(call)) {
            row = r.getString("imOrderId").equals(id) ? r : row;
        }
        JSONObject order = serviceOrderOf(call, id);
        if (row == null || order == null) {
            return new Refusal("服务单" + id + "不存在");
        }
        remember(call.method, sent);
        JSONObject changed = new JSONObject(true);
        changed.putAll(call.method.startsWith("commitChangeReserveTime") ? order : row);
        if (call.method.startsWith("commitChangeReserveTime")) {
            changed.put("serviceDate", asked.get("appointmentDate"));
            changed.put("serviceTime", asked.get("timePeriodId"));
            for (String records : SERVICE_ORDERS) {
                if (serviceOrder(call, records, id) != null) {
                    remember(records, changed);
                }
            }
            return Boolean.TRUE;
        }
        if (asked.containsKey("engineerState")) {
            changed.put("orderState", asked.getIntValue("engineerState"));
        } else {
            changed.put("state", call.method.toLowerCase(Locale.ROOT).startsWith("commitfeedback") ? "3" : "2");
        }
        remember("getAppointmentAndFeedbackList", changed);
        return Boolean.TRUE;
    }

    /** recreateServerCode imOrderId: a new service code for one of the user's orders not yet fed back, kept under
     *  "ServerCode" {imOrderId, serverCode} (sent to the customer); a refusal for any other order. */
    private static Object newServerCode(Call call) {
        for (JSONObject row : serviceRows(call)) {
            if (row.getString("imOrderId").equals(sentId(call)) && !"3".equals(row.getString("state"))) {
                remember("ServerCode", new JSONObject(true).fluentPut("imOrderId", sentId(call))
                        .fluentPut("serverCode", String.format("%06d", java.util.concurrent.ThreadLocalRandom.current().nextInt(1000000))));
                return Boolean.TRUE;
            }
        }
        return new Refusal("服务单" + sentId(call) + "不存在");
    }

    /** The user's install fee records ("getPayResultsOfEngineer"), those of the fee or service order asked for when a
     *  query {feeId, imOrderId} is sent; each is paid (payStatus 1) only when its service order is. */
    private static JSONArray installFees(Call call, Object query) {
        Object held = heldFor(findUser(call)).get("getPayResultsOfEngineer");
        JSONObject asked = query instanceof JSONObject ? (JSONObject) query : null;
        JSONArray fees = new JSONArray();
        for (Object o : held instanceof List ? (List<?>) held : Collections.emptyList()) {
            JSONObject fee = new JSONObject(true);
            fee.putAll((JSONObject) o);
            fee.put("payStatus", paid.contains(fee.getString("imOrderId")) ? 1 : 0);
            if (asked == null || (asked.getLongValue("feeId") != 0 ? asked.getLongValue("feeId") == fee.getLongValue("feeId")
                    : fee.getString("imOrderId").equals(asked.getString("imOrderId")))) {
                fees.add(fee);
            }
        }
        return fees;
    }

    /** The pager of the JD-bean calls {currentNo (from 1), pageNo (its size)}: that page of the rows. */
    private static List<Object> beanPage(Object asked, List<Object> rows) {
        JSONObject pager = new JSONObject();
        pager.put("pageNo", asked instanceof JSONObject ? ((JSONObject) asked).get("currentNo") : null);
        pager.put("pageSize", asked instanceof JSONObject ? ((JSONObject) asked).get("pageNo") : null);
        return page(pager, rows).getJSONArray("result");
    }

    /** getSumDayJdBean [{currentNo, pageNo}, ...]: the user's JD-bean rewards ("getDayDetialJdBean") summed per day,
     *  latest day first. */
    private static List<Object> beanDays(Call call) {
        Map<String, Integer> days = new java.util.TreeMap<String, Integer>(Collections.reverseOrder());
        Object held = heldFor(findUser(call)).get("getDayDetialJdBean");
        for (Object o : held instanceof List ? (List<?>) held : Collections.emptyList()) {
            String day = ((JSONObject) o).getString("incentiveDate");
            days.put(day, (days.containsKey(day) ? days.get(day) : 0) + ((JSONObject) o).getIntValue("incentiveTotal"));
        }
        List<Object> rows = new ArrayList<Object>();
        for (Map.Entry<String, Integer> day : days.entrySet()) {
            JSONObject row = new JSONObject(true);
            row.put("incentiveDate", day.getKey());
            row.put("incentiveTotal", String.valueOf(day.getValue()));
            rows.add(row);
        }
        return beanPage(recordArg(call.params), rows);
    }

    /** getDayDetialJdBean [{date, currentNo, pageNo}, ...]: {jdBean: {incentiveCount, detail}}, the rewards of that day. */
    private static Object beansOfDay(Call call) {
        Object sent = recordArg(call.params);
        String day = sent instanceof JSONObject ? ((JSONObject) sent).getString("date") : null;
        Object held = heldFor(findUser(call)).get("getDayDetialJdBean");
        List<Object> rows = new ArrayList<Object>();
        int count = 0;
        for (Object o : held instanceof List ? (List<?>) held : Collections.emptyList()) {
            if (((JSONObject) o).getString("incentiveDate").equals(day)) {
                rows.add(o);
                count += ((JSONObject) o).getIntValue("incentiveTotal");
            }
        }
        JSONObject info = new JSONObject(true);
        info.put("incentiveCount", String.valueOf(count));
        info.put("detail", beanPage(sent, rows));
        return fieldOf("jdBean", info);
    }

    /** The argument an engineer service's call sends after the engineer [engineer, X]. */
    private static Object engineerArg(Call call) {
        return call.params instanceof List && ((List<?>) call.params).size() > 1 ? ((List<?>) call.params).get(1) : null;
    }

    /** getTrainSign [engineer, trainPlanNo]: {result: {trainPlanCode, trainPlanName, currentTime, signStartTime,
     *  signEndTime}} for the user's coming training plan of that number (its record "getTrainPlanUnfinished"); a
     *  refusal for a plan it isn't in. */
    private static Object trainSign(Call call) {
        Object no = engineerArg(call);
        JSONObject held = heldFor(findUser(call)).getJSONObject("getTrainPlanUnfinished");
        for (Object o : held == null ? new JSONArray() : held.getJSONArray("result")) {
            JSONObject plan = (JSONObject) o;
            if (plan.getString("trainPlanNo").equals(no)) {
                JSONObject sign = new JSONObject(true);
                sign.put("trainPlanCode", plan.get("trainPlanNo"));
                sign.put("trainPlanName", plan.get("trainSubject"));
                sign.put("currentTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                sign.put("signStartTime", plan.get("signStartTime"));
                sign.put("signEndTime", plan.get("signEndTime"));
                return fieldOf("result", sign);
            }
        }
        return new Refusal("培训班" + no + "不存在");
    }

    /** sign [engineer, {trainPlanNo, x, y}]: the engineer's sign-in (or sign-out) at one of its coming training plans,
     *  kept under "sign"; a refusal for a plan it isn't in. */
    private static Object trainCheckIn(Call call) {
        Object sent = engineerArg(call);
        Object no = sent instanceof JSONObject ? ((JSONObject) sent).get("trainPlanNo") : null;
        JSONObject held = heldFor(findUser(call)).getJSONObject("getTrainPlanUnfinished");
        for (Object o : held == null ? new JSONArray() : held.getJSONArray("result")) {
            if (((JSONObject) o).getString("trainPlanNo").equals(no)) {
                remember(call.method, sent);
                return Boolean.TRUE;
            }
        }
        return new Refusal("培训班" + no + "不存在");
    }

    /** The user's attended training plans ("getTrainPlanfinished"), each as its evaluation left it (status 30 evaluated). */
    private static List<Object> attendedPlans(Call call) {
        Object held = heldFor(findUser(call)).get("getTrainPlanfinished");
        List<Object> plans = new ArrayList<Object>();
        for (Object o : held instanceof List ? (List<?>) held : Collections.emptyList()) {
            JSONObject plan = (JSONObject) o;
            for (Object changed : stored("getTrainPlanfinished")) {
                plan = plan.getString("trainPlanNo").equals(((JSONObject) changed).getString("trainPlanNo")) ? (JSONObject) changed : plan;
            }
            plans.add(plan);
        }
        return plans;
    }

    /** getEvaluateInfo [engineer, trainPlanNo]: {result: the evaluation of that plan} (the user's "getEvaluateInfo"
     *  records, then those given since); a refusal for a plan not evaluated. */
    private static Object evaluationOf(Call call, String planNo) {
        Object held = heldFor(findUser(call)).get("getEvaluateInfo");
        List<Object> given = new ArrayList<Object>(held instanceof List ? (List<?>) held : Collections.emptyList());
        given.addAll(stored("getEvaluateInfo"));
        for (Object o : given) {
            if (((JSONObject) o).getString("trainPlanNo").equals(planNo)) {
                return fieldOf("result", o);
            }
        }
        return new Refusal("培训班" + planNo + "未评价");
    }

    /** evaluate [engineer, {trainPlanNo, scores, satisfaction, comments}]: the evaluation of an attended plan not yet
     *  evaluated, kept for getEvaluateInfo; the plan is then evaluated (status 30). A refusal otherwise. */
    private static Object evaluate(Call call) {
        Object sent = engineerArg(call);
        JSONObject asked = sent instanceof JSONObject ? (JSONObject) sent : new JSONObject();
        for (Object o : attendedPlans(call)) {
            JSONObject plan = (JSONObject) o;
            if (plan.getString("trainPlanNo").equals(asked.getString("trainPlanNo")) && !"30".equals(plan.getString("trainStatus"))) {
                remember("getEvaluateInfo", asked);
                JSONObject evaluated = new JSONObject(true);
                evaluated.putAll(plan);
                evaluated.put("trainStatus", "30");
                remember("getTrainPlanfinished", evaluated);
                return Boolean.TRUE;
            }
        }
        return new Refusal("培训班" + asked.getString("trainPlanNo") + "不可评价");
    }

    /** What the driver did at a stop, kept under the call's name with its time: {call, the stop's time, its status}. */
    private static final String[][] STOP_STEPS = {{"doDriverSign", "beginSignTime", null},
            {"doSendCar", "sendCarTime", "sendCarStatus"}, {"doArriveCar", "arriveCarTime", "arriveCarStatus"}};

    /** The user's tasks to do (records "selectTransWorkSimpleDtoByPage"), each as starting it left it: one a
     *  beginTransWork names is under way (workStatus 20) since then, from the mileage sent, until an endTransWork
     *  names it (done, 30); each stop with the times stored for it: the driver signed in at its begin node
     *  (doDriverSign), sent the car (doSendCar, sendCarStatus 1), arrived (doArriveCar, arriveCarStatus 1). */
    private static List<Object> tasksToDo(Call call) {
        List<Object> tasks = heldList(call, "selectTransWorkSimpleDtoByPage");
        for (Object o : tasks) {
            JSONObject task = (JSONObject) o;
            JSONObject begun = (JSONObject) latestStored("beginTransWork", "transWorkCode", task.getString("transWorkCode"));
            JSONObject ended = (JSONObject) latestStored("endTransWork", "transWorkCode", task.getString("transWorkCode"));
            if (begun != null) {
                task.put("workStatus", ended != null ? 30 : 20);
                task.put("workBeginTime", begun.get("createTime"));
                task.put("workBeginMileage", begun.get("mileage"));
                task.put("workEndTime", ended == null ? null : ended.get("createTime"));
            }
            for (Object i : task.getJSONArray("transWorkItems") == null ? new JSONArray() : task.getJSONArray("transWorkItems")) {
                JSONObject item = (JSONObject) i;
                for (String[] done : STOP_STEPS) {
                    for (Object step : stored(done[0])) {
                        boolean atBegin = !"doDriverSign".equals(done[0]) || String.valueOf(item.get("beginNodeCode"))
                                .equals(String.valueOf(((JSONObject) step).get("operateSiteCode")));
                        if (item.getString("transWorkItemCode").equals(((JSONObject) step).getString("transWorkItemCode")) && atBegin) {
                            item.put(done[1], ((JSONObject) step).get("createTime"));
                            if (done[2] != null) {
                                item.put(done[2], 1);
                            }
                        }
                    }
                }
            }
        }
        return tasks;
    }

    /** selectTransWorkSimpleDtoByPage [{driverCode, vehicleNumber, workStatusList}, page]: a page of the tasks to do that
     *  the query selects. */
    private static Object taskPage(Call call) {
        List<Object> rows = tasksToDo(call);
        rows.removeIf(row -> !selected(row, call.params));
        return page(call.params, rows);
    }

    /** The user's tasks under way that the query selects (queryTransWorkDetailByDriver {driverCode, carrierType}). */
    private static List<Object> startedTasks(Call call) {
        List<Object> rows = tasksToDo(call);
        rows.removeIf(row -> ((JSONObject) row).getIntValue("workStatus") != 20 || !selected(row, call.params));
        return rows;
    }

    /** beginTransWork {transWorkCode, mileage, lat, lng}: the user's task to do of that code is under way from now (the
     *  call kept under its name); a refusal for a task it doesn't hold or one under way already. */
    private static Object beginTransWork(Call call) {
        JSONObject asked = sentObject(call);
        for (Object o : tasksToDo(call)) {
            JSONObject task = (JSONObject) o;
            if (task.getString("transWorkCode").equals(asked.getString("transWorkCode"))) {
                if (task.getIntValue("workStatus") != 10) {
                    return new Refusal("任务已开始");
                }
                remember(call.method, stamp(asked, null, call.method));
                return Boolean.TRUE;
            }
        }
        return new Refusal("任务" + asked.getString("transWorkCode") + "不存在");
    }

    /** queryOngoingTransWorkItemByDriverCode [carrierType, driverCode]: the items of the user's tasks under way, each with
     *  its task's code. */
    private static Object startedItems(Call call) {
        JSONArray items = new JSONArray();
        for (Object o : startedTasks(call)) {
            JSONArray of = ((JSONObject) o).getJSONArray("transWorkItems");
            for (Object item : of == null ? new JSONArray() : of) {
                ((JSONObject) item).put("transWorkCode", ((JSONObject) o).get("transWorkCode"));
                items.add(item);
            }
        }
        return items;
    }

    /** doSendCar / doArriveCar {transWorkItemCode, carrierDriverCode, lat, lng} of the transport services: the car sent
     *  from (its send status 0 before) or arrived at (sent before, status 1) a stop of the user's task under way, kept
     *  with its time; a stop not under way, a car sent again, one never sent or arrived twice is refused. */
    private static Object stopStep(Call call, int before) {
        JSONObject item = (JSONObject) rowNamed(call, (JSONArray) startedItems(call), "transWorkItemCode", null);
        if (item == null) {
            return new Refusal("派车明细" + sentField(call, "transWorkItemCode") + "不在进行中的任务里");
        }
        if (item.getIntValue("sendCarStatus") != before || item.getIntValue("arriveCarStatus") == 1) {
            return new Refusal(item.getIntValue("sendCarStatus") == 0 ? "该派车明细未发车"
                    : before == 0 ? "该派车明细已发车" : "该派车明细已到车");
        }
        return generic(call);
    }

    /** endTransWork {transWorkCode, carrierDriverCode, mileage, lat, lng}: the user's task under way is done from now,
     *  once the car arrived at each of its stops; a task not under way, or one with a stop not arrived, is refused. */
    private static Object endTransWork(Call call) {
        for (Object o : tasksToDo(call)) {
            JSONObject task = (JSONObject) o;
            if (task.getIntValue("workStatus") == 20 && task.getString("transWorkCode").equals(sentField(call, "transWorkCode"))) {
                for (Object item : task.getJSONArray("transWorkItems")) {
                    if (((JSONObject) item).getIntValue("arriveCarStatus") != 1) {
                        return new Refusal("派车明细" + ((JSONObject) item).getString("transWorkItemCode") + "未到车");
                    }
                }
                return generic(call);
            }
        }
        return new Refusal("任务" + sentField(call, "transWorkCode") + "不在进行中");
    }

    /** Whether a task ended (workStatus 30) more than that many hours ago, by its end time. */
    private static boolean logClosed(JSONObject task, int hours) {
        long end = task.getIntValue("workStatus") == 30 && task.get("workEndTime") != null ? millisOf(task.get("workEndTime"), false) : -1;
        return end >= 0 && System.currentTimeMillis() - end > hours * 3600000L;
    }

    /** getTransWorkBillCostsDetailByCode [transWorkCode]: the user's task of that code as starting and ending it left it
     *  (TransWorkBillCostsDto: state, times, car, the distance its begin and end mileages tell) with the costs
     *  doTransWorkCosts stored for it (each as last sent under its id, its cost, oil and pay types named by the user's
     *  dictionaries 1233, 1086 and 1080), isEditLog until a day after it ended; a task the user doesn't hold is refused. */
    private static Object taskCosts(Call call) {
        JSONObject task = (JSONObject) transWork(call);
        if (task == null) {
            return new Refusal("任务" + sentField(call, "transWorkCode") + "不存在");
        }
        JSONObject r = new JSONObject(true);
        for (String k : new String[]{"transWorkCode", "workStatus", "workBeginTime", "workEndTime", "carrierName",
                "carrierDriverName", "vehicleNumber", "realVehicleTypeName"}) {
            r.put(k, task.get(k));
        }
        JSONObject ended = (JSONObject) latestStored("endTransWork", "transWorkCode", task.getString("transWorkCode"));
        if (ended != null && !isBlank(ended.get("mileage")) && !isBlank(task.get("workBeginMileage"))) {
            r.put("milage", money(ended.getDoubleValue("mileage") - task.getDoubleValue("workBeginMileage")));
        }
        r.put("isEditLog", !logClosed(task, 24));
        Map<Object, Object> costs = new LinkedHashMap<Object, Object>();
        for (Object o : storedMatching("doTransWorkCosts", "transWorkCode", task.getString("transWorkCode"))) {
            JSONObject cost = JSON.parseObject(((JSONObject) o).toJSONString());
            for (String[] named : new String[][]{{"costType", "1233"}, {"oilType", "1086"}, {"paymentType", "1080"}}) {
                cost.put(named[0] + "Name", dictName(call, named[1], cost.get(named[0])));
            }
            costs.put(cost.get("id"), cost);
        }
        r.put("costsList", new ArrayList<Object>(costs.values()));
        return r;
    }

    /** doApplyChangeCar {transWorkItemCodeList, carrierDriverCode, vehicleNumber}: each stop of the user's task under way
     *  is kept as a transfer to that car (TransWorkItemTransfer: the task and its stop, its old car and driver, the new
     *  car, transferStatus 10 未接收, a transferNum); a stop not under way or applied for already is refused. */
    private static Object applyChangeCar(Call call) {
        JSONObject asked = sentObject(call);
        JSONArray codes = asked.getJSONArray("transWorkItemCodeList") == null ? new JSONArray()
                : asked.getJSONArray("transWorkItemCodeList");
        List<Object> transfers = new ArrayList<Object>();
        for (Object code : codes) {
            JSONObject task = null;
            JSONObject item = null;
            for (Object t : tasksToDo(call)) {
                JSONArray items = ((JSONObject) t).getJSONArray("transWorkItems");
                for (Object i : ((JSONObject) t).getIntValue("workStatus") != 20 ? new JSONArray() : items) {
                    if (String.valueOf(code).equals(((JSONObject) i).getString("transWorkItemCode"))) {
                        task = (JSONObject) t;
                        item = (JSONObject) i;
                    }
                }
            }
            if (item == null || latestStored("TransWorkItemTransfer", "transWorkItemCode", String.valueOf(code)) != null) {
                return new Refusal("派车明细" + code + (item == null ? "不在进行中的任务里" : "已申请换车"));
            }
            JSONObject transfer = new JSONObject(true);
            transfer.put("transWorkCode", task.get("transWorkCode"));
            for (String k : new String[]{"transWorkItemCode", "beginNodeName", "endNodeName"}) {
                transfer.put(k, item.get(k));
            }
            transfer.put("oldCarrierDriverCode", asked.get("carrierDriverCode"));
            transfer.put("oldCarrierDriverName", task.get("carrierDriverName"));
            transfer.put("oldCarrierName", task.get("carrierName"));
            transfer.put("oldVehicleNumber", task.get("vehicleNumber"));
            transfer.put("newVehicleNumber", asked.get("vehicleNumber"));
            transfer.put("transferStatus", 10);
            transfer.put("transferNum", (int) ids.incrementAndGet());
            transfers.add(stamp(transfer, null, null));
        }
        if (transfers.isEmpty()) {
            return new Refusal("请选择申请换车数据");
        }
        remember(call.method, stamp(asked, null, null));
        transfers.forEach(t -> remember("TransWorkItemTransfer", t));
        return Boolean.TRUE;
    }

    /** The user's C delivery jobs (records "selectDeliveryJobByPage", each with its waybills' details) as their steps
     *  left them: started (beginDeliveryJob) 20 已发车, ended (endDeliveryJob) 30 已完成, cancelled (cancelDeliveryJob) gone;
     *  a waybill signed for (doDeliverySign) is delivered, deliveryResult 10 配送完成. */
    private static List<Object> deliveryJobs(Call call) {
        List<Object> jobs = heldList(call, "selectDeliveryJobByPage");
        jobs.removeIf(job -> latestStored("cancelDeliveryJob", "deliveryJobCode",
                ((JSONObject) job).getString("deliveryJobCode")) != null);
        for (Object o : jobs) {
            JSONObject job = (JSONObject) o;
            for (String[] step : new String[][]{{"beginDeliveryJob", "20"}, {"endDeliveryJob", "30"}}) {
                if (latestStored(step[0], "deliveryJobCode", job.getString("deliveryJobCode")) != null) {
                    job.put("workStatus", Integer.parseInt(step[1]));
                }
            }
            JSONArray waybills = job.getJSONArray("deliveryTransbillDtos");
            for (Object w : waybills == null ? new JSONArray() : waybills) {
                if (latestStored("doDeliverySign", "transbillCode", ((JSONObject) w).getString("transbillCode")) != null) {
                    ((JSONObject) w).put("deliveryResult", 10);
                }
            }
        }
        return jobs;
    }

    /** beginDeliveryJob, cancelDeliveryJob (a job 装车中, 10) and endDeliveryJob (one 已发车, 20) {carrierUserCode,
     *  deliveryJobCode}: kept with its time, answers the job as it leaves it; a job the user doesn't hold or in another
     *  state is refused. */
    private static Object deliveryJobStep(Call call, int from) {
        JSONObject job = (JSONObject) rowNamed(call, deliveryJobs(call), "deliveryJobCode", null);
        if (job == null || job.getIntValue("workStatus") != from) {
            return new Refusal(job == null ? "配送任务不存在" : "配送任务状态已变更");
        }
        generic(call);
        return rowNamed(call, deliveryJobs(call), "deliveryJobCode", job);
    }

    /** doBatchDeliverySign {carrierDriverCode, carrierType, deliveryJobCode, operateTime, transbills: [{transbillCode,
     *  packageAmount}]}: each waybill the user's job of that code holds is signed for as a doDeliverySign signs one;
     *  answers the batch sent with failCodes, the codes the job doesn't hold. */
    private static Object batchDeliverySign(Call call) {
        JSONObject batch = sentObject(call);
        JSONObject job = (JSONObject) rowNamed(call, deliveryJobs(call), "deliveryJobCode", null);
        JSONArray held = job == null || job.getJSONArray("deliveryTransbillDtos") == null ? new JSONArray() : job.getJSONArray("deliveryTransbillDtos");
        JSONArray failCodes = new JSONArray();
        JSONArray sent = batch.getJSONArray("transbills");
        for (Object o : sent == null ? new JSONArray() : sent) {
            String code = ((JSONObject) o).getString("transbillCode");
            if (held.stream().noneMatch(w -> String.valueOf(code).equalsIgnoreCase(((JSONObject) w).getString("transbillCode")))) {
                failCodes.add(code);
                continue;
            }
            remember("doDeliverySign", stamp(new JSONObject(true).fluentPut("carrierDriverCode", batch.get("carrierDriverCode"))
                    .fluentPut("carrierType", batch.get("carrierType")).fluentPut("transbillCode", code)
                    .fluentPut("deliveryJobCode", batch.get("deliveryJobCode")).fluentPut("operateTime", batch.get("operateTime")),
                    null, "doDeliverySign"));
        }
        remember(call.method, stamp(batch, null, call.method));
        return new JSONObject(true).fluentPutAll(batch).fluentPut("failCodes", failCodes);
    }

    /** getDeliveryTransbillDetail {carrierDriverCode, transbillCode}: that waybill of the user's delivery jobs (its
     *  receiver, address, packages, waybillSign ...) with its job's begin node; a waybill none of them holds is refused. */
    private static Object deliveryWaybill(Call call) {
        for (Object o : deliveryJobs(call)) {
            JSONArray waybills = ((JSONObject) o).getJSONArray("deliveryTransbillDtos");
            Object found = rowNamed(call, waybills == null ? new JSONArray() : waybills, "transbillCode", null);
            if (found != null) {
                return ((JSONObject) found).fluentPut("beginNodeName", ((JSONObject) o).get("beginNodeName"));
            }
        }
        return new Refusal("运单" + sentField(call, "transbillCode") + "不存在");
    }

    /** The first row whose field holds the number the call sends (its field, or the sent text itself); none: the answer given. */
    private static Object rowNamed(Call call, List<Object> rows, String field, Object none) {
        String sent = sentField(call, field);
        for (Object o : rows) {
            if (o instanceof JSONObject && sent != null && sent.trim().equalsIgnoreCase(((JSONObject) o).getString(field))) {
                return o;
            }
        }
        return none;
    }

    /** getCarriageJobPageByDriver [{userKey, beginTime, endTime, jobMode, jobStatusList}, page]: a page of the truck jobs
     *  the driver sent (sendTruckJob) in the time asked that the query selects, each a carriage job: sendCarCode its
     *  number, the sites of its transport (records "getTransportResourceByTransCode"), in transit (jobStatus 10) until a
     *  doArriveCar for it is stored (50, arrived). */
    private static Object truckJobPage(Call call) {
        JSONObject asked = sentObject(call);
        long from = millisOf(asked.get("beginTime"), false);
        long to = millisOf(asked.get("endTime"), true);
        List<Object> rows = new ArrayList<Object>();
        for (Object o : stored("TruckJob")) {
            JSONObject job = JSON.parseObject(((JSONObject) o).toJSONString());
            job.put("sendCarCode", job.get("id"));
            job.put("jobStatus", latestStored("doArriveCar", "sendCarCode", job.getString("id")) != null ? 50 : 10);
            for (Object t : heldList(call, "getTransportResourceByTransCode")) {
                if (((JSONObject) t).getString("transCode").equals(job.getString("transportCode"))) {
                    for (String k : new String[]{"startSiteCode", "startSiteName", "endSiteCode", "endSiteName"}) {
                        job.put(k, ((JSONObject) t).get(k));
                    }
                }
            }
            long at = millisOf(job.get("sendCarTime"), false);
            if (selected(job, call.params) && (from < 0 || at >= from) && (to < 0 || at <= to)) {
                rows.add(job);
            }
        }
        return page(call.params, rows);
    }

    // ------------------------------------------------------------------ site sign-in and smart loading

    /** getSignHistory "pin": the user's sign records (signRecords). */
    private static Object signHistory(Call call) {
        return signRecords(call, String.valueOf(firstParam(call.params)));
    }

    /** The docks the seed holds for the driver (records "getOrderDetailByDockNo", each {dockNo, orderList}):
     *  getDockNoList [driver]: their numbers; getOrderDetailByDockNo [driver, [dockNo...]]: the picked ones. */
    private static JSONArray heldDocks(Call call, List<?> picked) {
        Object held = heldFor(findUser(call)).get("getOrderDetailByDockNo");
        JSONArray rows = new JSONArray();
        for (Object o : held instanceof List ? (List<?>) held : Collections.emptyList()) {
            String dockNo = ((JSONObject) o).getString("dockNo");
            if (picked == null) {
                rows.add(dockNo);
            } else if (picked.contains(dockNo)) {
                rows.add(o);
            }
        }
        return rows;
    }

    /** searchJdInstallFuwuInfo {orderId, mainSku, ...}: for one of the user's service orders, responseCode "00000" with the
     *  extended warranty its records offer for that order and main SKU ("searchJdInstallFuwuInfo": [{orderId, mainSku,
     *  linkMessage}]) and the address of its page; no link when none is offered. A refusal for an order it doesn't hold. */
    private static Object warrantyOffer(Call call) {
        JSONObject asked = sentObject(call);
        boolean held = false;
        for (String records : SERVICE_ORDERS) {
            Object orders = heldFor(findUser(call)).get(records);
            for (Object o : orders instanceof List ? (List<?>) orders : Collections.emptyList()) {
                held |= String.valueOf(((JSONObject) o).get("orderId")).equals(asked.getString("orderId"));
            }
        }
        if (!held) {
            return new Refusal("订单" + asked.getString("orderId") + "不存在");
        }
        JSONObject offer = new JSONObject(true);
        offer.put("responseCode", "00000");
        Object offers = heldFor(findUser(call)).get(call.method);
        for (Object o : offers instanceof List ? (List<?>) offers : Collections.emptyList()) {
            JSONObject offered = (JSONObject) o;
            if (offered.getString("orderId").equals(asked.getString("orderId")) && offered.getString("mainSku").equals(asked.getString("mainSku"))) {
                offer.put("linkMessage", offered.get("linkMessage"));
                offer.put("linkUrl", baseUrl + "warranty/" + offered.get("orderId"));
            }
        }
        return offer;
    }

    /** How long a called number stays open: the minutes the driver has to reach the dock after the call. */
    private static final int CALL_MINUTES = 30;

    /** The user's sign-ins: those the seed holds (getSignHistory: called, waiting for an evaluation: states the
     *  warehouse's desk sets), then those made here (rows under "Sign" holding the user's pin), each evaluated (status 7,
     *  its ratings) where an evaluateWareHouse was kept for it. */
    private static JSONArray signRecords(Call call, String pin) {
        List<Object> rows = new ArrayList<Object>();
        Object held = heldFor(findUser(call)).get("getSignHistory");
        rows.addAll(held instanceof List ? (List<?>) held : Collections.emptyList());
        for (Object o : stored("Sign")) {
            if (holds(o, pin)) {
                rows.add(o);
            }
        }
        JSONArray records = new JSONArray();
        for (Object o : rows) {
            JSONObject record = new JSONObject(true);
            record.putAll((JSONObject) o);
            for (Object e : stored("evaluateWareHouse")) {
                if (String.valueOf(record.get("signId")).equals(((JSONObject) e).getString("signId"))) {
                    record.put("status", 7);
                    record.put("evaluate", ((JSONObject) e).get("evaluate"));
                }
            }
            records.add(record);
        }
        return records;
    }

    /** The sign-in {userPin, signId} asks for among the user's, or null. */
    private static JSONObject signAsked(Call call) {
        JSONObject asked = sentObject(call);
        for (Object o : signRecords(call, asked.getString("userPin"))) {
            if (String.valueOf(((JSONObject) o).get("signId")).equals(asked.getString("signId"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** querySignInfoOnCallNoByID / querySignInfoByID / getEvaluate {userPin, signId, zoneNo}: that sign-in of the user with
     *  its arrival (status: its performanceStatus, 1 early, 2 on time, else late) and, once called, the time called
     *  (queueTime, the desk's time, +08:00) and the minutes left to reach its dock (toQueueTime: CALL_MINUTES after the
     *  call, 0 once past); a refusal for a sign-in the user doesn't hold. */
    private static Object signDetail(Call call) {
        JSONObject record = signAsked(call);
        if (record == null) {
            return new Refusal("签到记录不存在");
        }
        record.put("status", record.getIntValue("performanceStatus"));
        if (record.get("queueTime") != null) {
            long called = java.time.LocalDateTime.parse(record.getString("queueTime"), java.time.format.DateTimeFormatter
                    .ofPattern("yyyy-MM-dd HH:mm:ss")).atZone(java.time.ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli();
            record.put("queueTime", called);
            record.put("toQueueTime", Math.max(0, (called + CALL_MINUTES * 60000L - System.currentTimeMillis()) / 60000));
        }
        return record;
    }

    /** evaluateWareHouse {userPin, signId, evaluate}: the ratings of a sign-in of the user waiting for them (status 5), kept
     *  (it is evaluated from then on); a refusal for one that isn't waiting. */
    private static Object evaluateSign(Call call) {
        JSONObject record = signAsked(call);
        if (record == null || record.getIntValue("status") != 5) {
            return new Refusal("该签到不能评价");
        }
        remember(call.method, sentObject(call));
        return Boolean.TRUE;
    }

    /** queryWorkOrders 10, ["woMainId"]: the work order raised under that number (receiverBizWorkOrder, kept under
     *  "BizWorkOrder") with its one step so far, its raising (the content sent); a refusal for a number none holds. */
    private static Object workOrderOf(Call call) {
        Object numbers = call.params instanceof List ? ((List<?>) call.params).get(((List<?>) call.params).size() - 1) : null;
        String id = numbers instanceof List && !((List<?>) numbers).isEmpty() ? String.valueOf(((List<?>) numbers).get(0)) : "";
        for (Object o : stored("BizWorkOrder")) {
            JSONObject order = (JSONObject) o;
            if (String.valueOf(order.get("woMainId")).equals(id)) {
                JSONObject raised = new JSONObject(true);
                raised.put("operId", order.get("id"));
                raised.put("operType", 10);
                raised.put("operTypeName", "提交工单");
                raised.put("operUser", order.get("originatorName"));
                raised.put("contentInfo", new JSONObject(true).fluentPut("content", order.get("content")));
                JSONObject main = new JSONObject(true);
                main.put("mainId", order.get("woMainId"));
                main.put("bizType", order.get("bizType"));
                main.put("originator", order.get("originatorName"));
                main.put("originateDate", order.get("originateDate"));
                main.put("status", order.get("woStatus"));
                main.put("operInfos", new JSONArray().fluentAdd(raised));
                return new JSONArray().fluentAdd(new JSONObject(true).fluentPut("idType", 10).fluentPut("docId", id)
                        .fluentPut("mainInfos", new JSONArray().fluentAdd(main)));
            }
        }
        return new Refusal("工单" + id + "不存在");
    }

    /** getEclpReportData [user, dept, "1005", {messageId, size, from}]: the stock warnings of a pushed message (the report's
     *  "1005": {messageId: [{goodsNo, isvGoodsNo, stockNum, stockWarningNum, ...}]}), size rows from "from", and their
     *  total; none for a message it doesn't hold. */
    private static Object stockWarnings(Call call) {
        JSONArray args = (JSONArray) call.params;
        JSONObject asked = JSON.parseObject(args.getString(3));
        Object report = heldFor(findUser(call)).get(call.method);
        Object messages = report instanceof JSONObject ? ((JSONObject) report).get("1005") : null;
        Object held = messages instanceof JSONObject ? ((JSONObject) messages).get(asked.getString("messageId")) : null;
        List<?> rows = held instanceof List ? (List<?>) held : Collections.emptyList();
        int from = Math.min(intOf(asked.get("from"), 0), rows.size());
        JSONArray shown = new JSONArray();
        shown.addAll(rows.subList(from, Math.min(rows.size(), from + intOf(asked.get("size"), 10))));
        return new JSONObject(true).fluentPut("data", shown).fluentPut("total", String.valueOf(rows.size()));
    }

    // ------------------------------------------------------------------ pre-warehouse, tripartite, service page, take delivery

    /** The call's filter: its first object argument that is not the pager. */
    private static JSONObject filterOf(Call call) {
        JSONObject pager = pager(call.params);
        for (Object o : call.params instanceof List ? (List<?>) call.params : Collections.singletonList(call.params)) {
            if (o instanceof JSONObject && o != pager) {
                return (JSONObject) o;
            }
        }
        return new JSONObject();
    }

    /** The rows that agree with the call's filter on each field both hold. */
    private static List<Object> filtered(Call call, List<Object> rows) {
        JSONObject asked = filterOf(call);
        List<Object> kept = new ArrayList<Object>();
        for (Object o : rows) {
            boolean agrees = true;
            for (Map.Entry<String, Object> e : asked.entrySet()) {
                agrees &= e.getValue() == null || !((JSONObject) o).containsKey(e.getKey())
                        || String.valueOf(e.getValue()).equals(((JSONObject) o).getString(e.getKey()));
            }
            if (agrees) {
                kept.add(o);
            }
        }
        return kept;
    }

    /** The tab (soMainStatus) an order moves to by the handle status a pre-warehouse screen sends: picked up 60 to
     *  配送中 2, delivered 80 to 已完成 3, refused 90 to 拒收单 5, to deliver again 100 to 再投单 4. */
    private static final Map<Integer, Integer> SO_MAIN_STATUS = new java.util.HashMap<Integer, Integer>();

    static {
        SO_MAIN_STATUS.put(60, 2);
        SO_MAIN_STATUS.put(80, 3);
        SO_MAIN_STATUS.put(90, 5);
        SO_MAIN_STATUS.put(100, 4);
    }

    /** What an order keeps of the handleOrder that refused it or set it to be delivered again: {its field, the sent one}. */
    private static final String[][] SO_MAIN_KEPT = {{"refuseReasonName", "refuseReasonName"}, {"redeliveryReason", "reDeliveryName"},
            {"expectedReDeliveryTimePeriod", "expectedReDeliveryTimePeriod"}, {"isCRequest", "isCRequest"}};

    /** findSoMainList [{pageIndex (from 1), pageSize}, {miniWarehouseNo, jdPin, soMainStatus}]: the user's orders (its
     *  records), each in the status the latest handleOrder of its waybill left, with the reasons and time it sent, that
     *  agree with the filter; {total, pages, rows, interceptionTotal (those intercepted)}. */
    private static Object soMainPage(Call call) {
        List<Object> orders = heldList(call, call.method);
        for (Object o : orders) {
            for (Object h : stored("handleOrder")) {
                JSONObject handled = (JSONObject) h;
                if (((JSONObject) o).getString("waybillCode").equals(handled.getString("waybillCode"))
                        && SO_MAIN_STATUS.containsKey(handled.getIntValue("handleStatus"))) {
                    ((JSONObject) o).put("soMainStatus", SO_MAIN_STATUS.get(handled.getIntValue("handleStatus")));
                    for (String[] k : SO_MAIN_KEPT) {
                        ((JSONObject) o).put(k[0], handled.containsKey(k[1]) ? handled.get(k[1]) : ((JSONObject) o).get(k[0]));
                    }
                }
            }
        }
        List<Object> rows = filtered(call, orders);
        JSONObject page = page(call.params, rows);
        int intercepted = 0;
        for (Object o : rows) {
            intercepted += ((JSONObject) o).getIntValue("isInterception") == 1 ? 1 : 0;
        }
        JSONObject r = new JSONObject(true);
        r.put("total", rows.size());
        r.put("pages", page.get("totalPage"));
        r.put("rows", page.get("result"));
        r.put("interceptionTotal", intercepted);
        return r;
    }

    /** selectTransitJobBillByPage [{queryKind, jdAccount}, page]: the user's transit jobs (its records), those open to
     *  apply for (queryKind 1: no status) or those applied for (2: a status; 10 报名中 once applyTransitJob named it). */
    private static Object transitJobPage(Call call) {
        boolean applied = filterOf(call).getIntValue("queryKind") == 2;
        List<Object> rows = new ArrayList<Object>();
        for (Object o : heldList(call, call.method)) {
            JSONObject job = (JSONObject) o;
            if (job.get("status") == null && latestStored("applyTransitJob", "transitJobCode", job.getString("transitJobCode")) != null) {
                job.put("status", 10);
            }
            if ((job.get("status") != null) == applied) {
                rows.add(job);
            }
        }
        return page(call.params, rows);
    }

    /** Headlines a page of getNewsList holds. */
    private static final int NEWS_PAGE = 10;

    /** getNewsList [{pageIndex (from 0), accessCode}]: {newsList, next}, that page of the user's headlines (its records)
     *  and whether another page follows. */
    private static JSONObject newsPage(Call call, int index) {
        List<Object> news = heldList(call, "getNewsList");
        int from = Math.min(news.size(), Math.max(0, index) * NEWS_PAGE);
        int to = Math.min(news.size(), from + NEWS_PAGE);
        JSONObject r = new JSONObject(true);
        r.put("newsList", new JSONArray(news.subList(from, to)));
        r.put("next", to < news.size());
        return r;
    }

    /** getHomeInfo: the user's home page (its record: serviceList, topBannerList, botBannerList) with the first page of
     *  its headlines. */
    private static Object homeInfo(Call call) {
        JSONObject home = new JSONObject(true);
        Object held = heldFor(findUser(call)).get(call.method);
        if (held instanceof JSONObject) {
            home.putAll((JSONObject) held);
        }
        home.put("newsList", newsPage(call, 0).get("newsList"));
        return home;
    }

    /** packageReceive {goodsNo, zdid, operatorID, cid}: the user's package of that number (its records: packageNo,
     *  packageName, zdid the station it is sorted to) is received (code 0, kept under "PackageReceived" with its scan time)
     *  at that station, or once the receiver confirms (confirmPackageReceive); code 10, with the scan time, asks to confirm
     *  at another station; code 11 with the reason for a package the user doesn't hold or has received. */
    private static JSONObject receivePackage(Call call, JSONObject asked, boolean confirmed) {
        String no = asked.getString("goodsNo");
        JSONObject held = null;
        for (Object o : heldList(call, "packageReceive")) {
            held = ((JSONObject) o).getString("packageNo").equals(no) ? (JSONObject) o : held;
        }
        JSONObject r = new JSONObject(true);
        r.put("packageNo", no);
        if (held == null || latestStored("PackageReceived", "packageNo", no) != null) {
            r.put("code", 11);
            r.put("message", held == null ? "包裹不存在" : "包裹已收货");
            return r;
        }
        r.put("packageName", held.get("packageName"));
        boolean here = held.getString("zdid").equals(asked.getString("zdid"));
        r.put("code", here || confirmed ? 0 : 10);
        r.put("message", here || confirmed ? "" : "运单当前预分拣站点与当前操作网点不一致");
        r.put("scanTime", confirmed ? asked.getLongValue("operateTime") : System.currentTimeMillis());
        if (here || confirmed) {
            remember("PackageReceived", r);
        }
        return r;
    }

    /** confirmPackageReceive {confirmPackageReceive: 1, packageReceiveDto}: the package received; a refusal with the reason. */
    private static Object confirmPackageReceive(Call call) {
        JSONObject asked = sentObject(call).getJSONObject("packageReceiveDto");
        JSONObject r = receivePackage(call, asked == null ? new JSONObject() : asked, sentObject(call).getIntValue("confirmPackageReceive") == 1);
        return r.getIntValue("code") == 0 ? (Object) Boolean.TRUE : new Refusal(r.getString("message"));
    }

    /** getOrderRelatedReason {type}: the user's reasons (its records {type, reasonId, reasonStr}) of that type, 0 to
     *  refuse an order, 1 to deliver it again. */
    private static Object relatedReasons(Call call) {
        JSONArray reasons = new JSONArray();
        for (Object o : heldList(call, call.method)) {
            if (((JSONObject) o).getIntValue("type") == sentObject(call).getIntValue("type")) {
                reasons.add(o);
            }
        }
        return reasons;
    }

    /** The user's transit job (its records "selectTransitJobBillByPage") whose number is one of the call's texts (the
     *  screens send it before or after the token), with status 10 报名中 once applied for; null when it holds none. */
    private static JSONObject transitJobNamed(Call call) {
        List<String> sent = new ArrayList<String>();
        collectStrings(call.params, sent);
        for (Object o : heldList(call, "selectTransitJobBillByPage")) {
            JSONObject job = (JSONObject) o;
            if (sent.contains(job.getString("transitJobCode"))) {
                if (job.get("status") == null && latestStored("applyTransitJob", "transitJobCode", job.getString("transitJobCode")) != null) {
                    job.put("status", 10);
                }
                return job;
            }
        }
        return null;
    }

    /** getTransitJobAndApplyInfoDtoByCode [token, code]: {transitJobBillDto, transitApplyBillDto (the user's application:
     *  the one it sent, else the one it holds, records "getTransitJobAndApplyInfoDtoByCode"; none before it applied)};
     *  a job the user does not hold is refused. */
    private static Object transitJobDetail(Call call) {
        JSONObject job = transitJobNamed(call);
        if (job == null) {
            return new Refusal("运力任务不存在");
        }
        JSONObject r = new JSONObject(true);
        r.put("transitJobBillDto", job);
        Object sent = latestStored("applyTransitJob", "transitJobCode", job.getString("transitJobCode"));
        r.put("transitApplyBillDto", sent != null ? sent : heldList(call, call.method).stream().filter(a -> job.getString("transitJobCode")
                .equals(((JSONObject) a).getString("transitJobCode"))).findFirst().orElse(null));
        return r;
    }

    /** applyTransitJob [{transitJobCode, quotePrice}, token]: an application for an open job of the user (at its price,
     *  pricingMode 1, or at the quote sent), kept with its time and status 10; a job it does not hold or has applied for,
     *  or a quoted job without a quote, is refused. */
    private static Object applyTransitJob(Call call) {
        JSONObject job = transitJobNamed(call);
        Object sent = recordArg(call.params);
        JSONObject apply = new JSONObject(true);
        apply.putAll(sent instanceof JSONObject ? (JSONObject) sent : new JSONObject());
        if (job == null || job.get("status") != null) {
            return new Refusal(job == null ? "运力任务不存在" : "该任务已报名");
        }
        if (job.getIntValue("pricingMode") != 1 && apply.get("quotePrice") == null) {
            return new Refusal("请输入报价");
        }
        apply.put("quotePrice", job.getIntValue("pricingMode") == 1 ? job.get("requirePrice") : apply.get("quotePrice"));
        apply.put("status", 10);
        apply.put("applyTime", System.currentTimeMillis());
        remember(call.method, apply);
        return Boolean.TRUE;
    }

    /** The user's fee bills (records "getSimpleTransFeeBills"), 审核中 (approveStatus 2) once their receipt was sent. */
    private static List<Object> feeBills(Call call) {
        List<Object> bills = heldList(call, "getSimpleTransFeeBills");
        for (Object o : bills) {
            if (latestStored("submitAdjustedTransData", "transFeeCode", ((JSONObject) o).getString("transFeeCode")) != null) {
                ((JSONObject) o).put("approveStatus", 2);
            }
        }
        return bills;
    }

    private static final String[] RECEIPT_PHOTOS = {"loadPhotos", "vehicleReceiptBillPhotos", "signInReceiptBillPhotos"};

    /** getFeeBillDetail [{transFeeCode, pin}]: the user's detail of that fee bill (records), with what its receipt sent
     *  (approveStatus 2, adjustWeight, adjustVolume, the photos' addresses); a photo held by its file name is one of the
     *  stand-in's files; a fee bill the user does not hold is refused. */
    private static Object feeBillDetail(Call call) {
        String code = sentField(call, "transFeeCode");
        for (Object o : heldList(call, call.method)) {
            JSONObject bill = (JSONObject) o;
            if (!bill.getString("transFeeCode").equals(code)) {
                continue;
            }
            JSONObject sent = (JSONObject) latestStored("submitAdjustedTransData", "transFeeCode", code);
            if (sent != null) {
                JSONObject adjusted = sent.getJSONObject("adjustedTransDataDto");
                bill.put("approveStatus", 2);
                bill.put("adjustWeight", adjusted == null ? null : adjusted.get("adjustWeight"));
                bill.put("adjustVolume", adjusted == null ? null : adjusted.get("adjustVolume"));
                for (String k : RECEIPT_PHOTOS) {
                    bill.put(k, sent.get(k));
                }
            }
            for (String k : RECEIPT_PHOTOS) {
                JSONArray photos = new JSONArray();
                for (Object p : bill.getJSONArray(k) == null ? new JSONArray() : bill.getJSONArray(k)) {
                    photos.add(String.valueOf(p).startsWith("http") ? p : baseUrl + "files/" + p);
                }
                bill.put(k, photos);
            }
            return bill;
        }
        return new Refusal("运费单不存在");
    }

    /** submitAdjustedTransData [{transFeeCode, submitType, adjustFlag, adjustedTransDataDto, loadPhotos, ...}]: the receipt
     *  of a fee bill of the user that waits for it (approveStatus 1) is kept and the bill goes to 审核中; a fee bill it
     *  does not hold or that was sent already is refused. */
    private static Object submitTransData(Call call) {
        JSONObject sent = sentObject(call);
        for (Object o : feeBills(call)) {
            JSONObject bill = (JSONObject) o;
            if (bill.getString("transFeeCode").equals(sent.getString("transFeeCode"))) {
                if (bill.getIntValue("approveStatus") != 1) {
                    return new Refusal("该运费单已提交审核");
                }
                remember(call.method, sent);
                return Boolean.TRUE;
            }
        }
        return new Refusal("运费单不存在");
    }

    /** doSaveQuoteBill [token, {id, bidBillCode, fullCarPrice ...}]: the user's quote of one of its long-term bids open
     *  to quotes (bidBillStatus 40), kept under "FastBidQuoteBill" with its time (quoteTime), over its earlier quote of
     *  that bid; a bid it doesn't hold or not open is refused, and so is a quote without a price: a 整车 bid (priceType 1)
     *  without fullCarPrice, a 零担 one with none of its prices. */
    private static Object saveQuote(Call call) {
        Object quote = recordArg(call.params);
        String code = quote instanceof JSONObject ? ((JSONObject) quote).getString("bidBillCode") : null;
        for (Object o : heldList(call, "selectFastBidBillDtoByJdCount")) {
            if (((JSONObject) o).getString("bidBillCode").equals(code)) {
                String[] prices = ((JSONObject) o).getIntValue("priceType") == 1 ? new String[]{"fullCarPrice"}
                        : new String[]{"weightPrice", "volumePrice", "pointPrice", "loadPrice", "unloadPrice"};
                boolean priced = false;
                for (String k : prices) {
                    priced |= ((JSONObject) quote).get(k) != null;
                }
                return ((JSONObject) o).getIntValue("bidBillStatus") != 40 ? new Refusal("该招标单不在报价中")
                        : !priced ? new Refusal("请输入报价") : act(call, "update", "FastBidQuoteBill");
            }
        }
        return new Refusal("招标单" + code + "不存在");
    }

    /** The user's long-term bids it quoted for, each quoted (quoteStatus 20) with its quote's discussion state. */
    private static List<Object> quotedBids(Call call) {
        List<Object> bids = new ArrayList<Object>();
        for (Object o : heldList(call, "selectFastBidBillDtoByJdCount")) {
            JSONObject quote = (JSONObject) latestStored("FastBidQuoteBill", "bidBillCode", ((JSONObject) o).getString("bidBillCode"));
            if (quote != null) {
                bids.add(((JSONObject) o).fluentPut("quoteStatus", 20).fluentPut("discussStatus", quote.get("discussStatus")));
            }
        }
        return bids;
    }

    /** The user's charging bills (records "getSimpleTransChargingBills", each with its fee bill's detail and its charges),
     *  as the carrier's answer left them: confirmed (approveStatus 2), or 司机驳回 (6) when it reported a wrong fee. */
    private static List<Object> chargingBills(Call call) {
        List<Object> bills = heldList(call, "getSimpleTransChargingBills");
        for (Object o : bills) {
            JSONObject answered = (JSONObject) latestStored("confirmFeeWithFinance", "transFeeCode",
                    ((JSONObject) o).getString("transFeeCode"));
            if (answered != null) {
                ((JSONObject) o).put("approveStatus", answered.getBooleanValue("hasFeeError") ? 6 : 2);
            }
        }
        return bills;
    }

    /** getTransChargingDetail [{transFeeCode, pin}]: {transFeeBillDetailDto (the bill), totalCarriage, chargingItems} of
     *  the user's charging bill of that fee bill; one it does not hold is refused. */
    private static Object chargingDetail(Call call) {
        JSONObject bill = (JSONObject) rowNamed(call, chargingBills(call), "transFeeCode", null);
        if (bill == null) {
            return new Refusal("结算单不存在");
        }
        return new JSONObject(true).fluentPut("transFeeBillDetailDto", bill).fluentPut("totalCarriage", bill.get("totalCarriage"))
                .fluentPut("chargingItems", bill.remove("chargingItems"));
    }

    /** confirmFeeWithFinance [{transFeeCode, pin, hasFeeError, errorFeeApplyInfo}]: the carrier's answer to a charging
     *  bill waiting for it (approveStatus 1), kept; one it does not hold or that does not wait is refused. */
    private static Object confirmCharging(Call call) {
        JSONObject bill = (JSONObject) rowNamed(call, chargingBills(call), "transFeeCode", null);
        if (bill == null || bill.getIntValue("approveStatus") != 1) {
            return new Refusal(bill == null ? "结算单不存在" : "该结算单已确认");
        }
        remember(call.method, stamp(sentObject(call), null, null));
        return Boolean.TRUE;
    }

    // ------------------------------------------------------------------ TC, TC returns and the sorting centre

    /** getPurchaseOrders / getRejectBills [{pageNo (from 0), pageSize, statusList, abnormalStatusList, orderByItems}]: the
     *  user's bills (records under the call's name) of the suppliers it chose last (none chosen: all), in the sent states
     *  and exception states (none sent: any), ordered by the first order item (orderField statusupdatetime or status;
     *  orderRule 1 ascending, 2 descending). */
    private static Object businessBills(Call call) {
        JSONObject asked = sentObject(call);
        List<Object> chosen = stored("SupplierChoice " + accountOf(call));
        List<Object> rows = new ArrayList<Object>();
        for (Object o : heldList(call, call.method)) {
            JSONObject bill = (JSONObject) o;
            if ((chosen.isEmpty() || among((JSONArray) chosen.get(chosen.size() - 1), bill.get("supplierCode")))
                    && among(asked.getJSONArray("statusList"), bill.get("status"))
                    && among(asked.getJSONArray("abnormalStatusList"), bill.getIntValue("abnormalStatus"))) {
                rows.add(bill);
            }
        }
        JSONArray order = asked.getJSONArray("orderByItems");
        if (order != null && !order.isEmpty()) {
            String field = "status".equals(order.getJSONObject(0).getString("orderField")) ? "status" : "statusUpdateTime";
            int sign = order.getJSONObject(0).getIntValue("orderRule") == 2 ? -1 : 1;
            rows.sort((a, b) -> sign * String.valueOf(((JSONObject) a).get(field)).compareTo(String.valueOf(((JSONObject) b).get(field))));
        }
        return pageFrom0(asked, rows);
    }

    /** Page pageNo (counted from 0, as the TC screens ask) of pageSize rows. */
    private static JSONArray pageFrom0(JSONObject asked, List<Object> rows) {
        int size = intOf(asked.get("pageSize"), 10);
        int from = Math.min(rows.size(), Math.max(0, intOf(asked.get("pageNo"), 0)) * size);
        JSONArray page = new JSONArray();
        page.addAll(rows.subList(from, Math.min(rows.size(), from + size)));
        return page;
    }

    private static String accountOf(Call call) {
        JSONObject user = findUser(call);
        return user == null ? "" : user.getString("account");
    }

    /** getSupplierListForAdmin {supplierName}: the user's suppliers (records) whose name holds the sent text. */
    private static Object suppliersNamed(Call call) {
        String name = String.valueOf(sentObject(call).getString("supplierName")).trim();
        JSONArray found = new JSONArray();
        for (Object o : heldList(call, call.method)) {
            if (((JSONObject) o).getString("supplierName").contains(name)) {
                found.add(o);
            }
        }
        return found;
    }

    /** noticeTCChoiceSupplierCodes {supplierCodeList}: the user's choice of its suppliers, whose bills it then sees; a
     *  code that is none of its suppliers is refused. */
    private static Object chooseSuppliers(Call call) {
        JSONArray codes = sentObject(call).getJSONArray("supplierCodeList");
        List<Object> suppliers = heldList(call, "getSupplierListForAdmin");
        for (Object code : codes == null ? new JSONArray() : codes) {
            if (suppliers.stream().noneMatch(o -> String.valueOf(code).equals(((JSONObject) o).getString("supplierCode")))) {
                return new Refusal("供应商" + code + "不存在");
            }
        }
        remember("SupplierChoice " + accountOf(call), codes == null ? new JSONArray() : codes);
        return Boolean.TRUE;
    }

    /** Whether a value is one of the sent codes; no codes sent: any value is. */
    private static boolean among(JSONArray codes, Object value) {
        if (codes == null || codes.isEmpty()) {
            return true;
        }
        for (Object code : codes) {
            if (String.valueOf(code).equals(String.valueOf(value))) {
                return true;
            }
        }
        return false;
    }

    private static final String[] LINE_KEYS = {"startProvince", "startCity", "startDistrict", "endProvince", "endCity", "endDistrict"};

    /** getPrice {startProvince ... endDistrict, weight (kg), volume (m3)}: by the user's tariff of that line (records
     *  "getPrice": {start and end places it names, periodDay, startingPrice, pricePerKg, pricePerCubic}): heavy cargo
     *  (weight / volume 330 or more) costs by weight, light cargo (isDiscard) by volume, at least the starting price;
     *  a line the tariff does not name is refused. */
    private static Object freightPrice(Call call) {
        JSONObject asked = sentObject(call);
        for (Object o : heldList(call, call.method)) {
            JSONObject line = (JSONObject) o;
            boolean named = true;
            for (String k : LINE_KEYS) {
                named &= line.get(k) == null || String.valueOf(line.get(k)).equals(asked.getString(k));
            }
            if (named) {
                java.math.BigDecimal weight = asked.getBigDecimal("weight");
                java.math.BigDecimal volume = asked.getBigDecimal("volume");
                boolean light = volume.signum() > 0 && weight.compareTo(volume.multiply(new java.math.BigDecimal(330))) < 0;
                java.math.BigDecimal cost = light ? volume.multiply(line.getBigDecimal("pricePerCubic"))
                        : weight.multiply(line.getBigDecimal("pricePerKg"));
                JSONObject r = new JSONObject(true);
                r.put("price", cost.max(line.getBigDecimal("startingPrice")).setScale(2, java.math.RoundingMode.HALF_UP));
                r.put("periodDay", line.get("periodDay"));
                r.put("isDiscard", light);
                return r;
            }
        }
        return new Refusal("该线路暂无报价");
    }

    /** getRtsBoxInfo {rtsNo, boxNo} (sent with its condition class under "@type"): the boxes of that return order the
     *  user's records hold, {rtsNo, boxNo, rtsBoxItemList [{sku, num}]}; the one box when a box number is sent. */
    private static Object returnBoxes(Call call) {
        JSONObject asked = call.params instanceof JSONObject ? (JSONObject) call.params
                : JSON.parseObject(call.form.get("param"), com.alibaba.fastjson.parser.Feature.IgnoreAutoType);
        JSONArray boxes = new JSONArray();
        for (Object o : heldList(call, call.method)) {
            JSONObject box = (JSONObject) o;
            if (box.getString("rtsNo").equalsIgnoreCase(String.valueOf(asked.getString("rtsNo")).trim())
                    && (isBlank(asked.get("boxNo")) || box.getString("boxNo").equals(asked.getString("boxNo")))) {
                boxes.add(box);
            }
        }
        return boxes;
    }

    /** executeForBox ["getBoxInfoByParam", sign, "{appCode, orderId, boxId}"]: the goods lines of that return order
     *  (of the one box when a box is sent) the user's records hold, {orderId, boxId, skuId, num, productName, barCode,
     *  price}; their number is the answer's count. */
    private static Object returnLines(Call call) {
        JSONArray args = call.params instanceof JSONArray ? (JSONArray) call.params : new JSONArray();
        JSONObject asked = args.size() > 2 ? JSON.parseObject(args.getString(2)) : new JSONObject();
        JSONArray lines = new JSONArray();
        for (Object o : heldList(call, call.method)) {
            JSONObject line = (JSONObject) o;
            if (line.getString("orderId").equals(asked.getString("orderId"))
                    && (isBlank(asked.get("boxId")) || line.getString("boxId").equals(asked.getString("boxId")))) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** getGoods "1001" (a SKU's digits): that good of the user's records, {goods {id, goodsName, goodsBarcode},
     *  goodsExtend {price}}; none for a SKU it does not hold. */
    private static Object goodsOf(Call call) {
        for (Object o : heldList(call, call.method)) {
            if (String.valueOf(firstParam(call.params)).trim().equals(((JSONObject) o).getJSONObject("goods").getString("id"))) {
                return o;
            }
        }
        return null;
    }

    /** The sorting centre's tasks of the user: at first its open tasks (records "getTodoTaskList") and those it took
     *  ("getTaskList"), each on its "day" from today (its beginTime and endTime the times of that day); then as robTask
     *  and deleteTask change them (taken once per user, though calls come at the same time). */
    private static synchronized List<Object> dmsTasks(Call call) {
        String key = "DmsTask " + accountOf(call);
        if (store.get(key.toLowerCase(Locale.ROOT)) == null) {
            for (String name : new String[]{"getTodoTaskList", "getTaskList"}) {
                for (Object o : heldList(call, name)) {
                    JSONObject task = (JSONObject) o;
                    String day = java.time.LocalDate.now().plusDays(task.getIntValue("day")).toString();
                    task.put("beginTime", day + " " + task.getString("beginTime"));
                    task.put("endTime", day + " " + task.getString("endTime"));
                    task.put("taken", "getTaskList".equals(name));
                    remember(key, task);
                }
            }
        }
        return stored(key);
    }

    /** getTaskList: the tasks the user took; getTodoTaskList {serviceType (3 any), dateList [{beginTime, endTime}]}:
     *  those it has not taken with places left (robNum below needNum), of that type, beginning in one of the periods;
     *  earliest first. */
    private static List<Object> tasksOf(Call call, boolean taken) {
        JSONObject asked = sentObject(call);
        int type = asked.containsKey("serviceType") ? asked.getIntValue("serviceType") : 3;
        JSONArray periods = asked.getJSONArray("dateList");
        List<Object> rows = new ArrayList<Object>();
        for (Object o : dmsTasks(call)) {
            JSONObject task = (JSONObject) o;
            boolean inPeriod = periods == null || periods.isEmpty();
            for (Object p : periods == null ? new JSONArray() : periods) {
                String begin = task.getString("beginTime");
                inPeriod |= begin.compareTo(((JSONObject) p).getString("beginTime")) >= 0
                        && begin.compareTo(((JSONObject) p).getString("endTime")) <= 0;
            }
            boolean open = task.getIntValue("robNum") < task.getIntValue("needNum") && (type == 3 || task.getIntValue("serviceType") == type);
            if (task.getBooleanValue("taken") == taken && (taken || open && inPeriod)) {
                JSONObject shown = new JSONObject(true);
                shown.putAll(task);
                shown.remove("taken");
                shown.remove("day");
                rows.add(shown);
            }
        }
        rows.sort((a, b) -> ((JSONObject) a).getString("beginTime").compareTo(((JSONObject) b).getString("beginTime")));
        return rows;
    }

    /** robTask / deleteTask {userAccount, taskId}: takes an open task with places left (robNum up by one) or gives up a
     *  task taken (robNum down by one); whether it could. */
    private static Object takeTask(Call call, boolean take) {
        JSONObject asked = sentObject(call);
        remember(call.method, asked);
        for (Object o : dmsTasks(call)) {
            JSONObject task = (JSONObject) o;
            if (task.getString("id").equals(asked.getString("taskId")) && task.getBooleanValue("taken") != take
                    && (!take || task.getIntValue("robNum") < task.getIntValue("needNum"))) {
                task.put("taken", take);
                task.put("robNum", task.getIntValue("robNum") + (take ? 1 : -1));
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /** getTcBills {businessBill}: the user's purchase and return bills (records "getPurchaseOrders", "getRejectBills") of
     *  that number, in the page form of the lists (none: an empty page). */
    private static Object tcBills(Call call) {
        String no = String.valueOf(sentField(call, "businessBill")).trim();
        List<Object> rows = new ArrayList<Object>();
        for (String name : new String[]{"getPurchaseOrders", "getRejectBills"}) {
            for (Object o : heldList(call, name)) {
                if (no.equalsIgnoreCase(((JSONObject) o).getString("businessBill"))) {
                    rows.add(o);
                }
            }
        }
        return pageFrom0(sentObject(call), rows);
    }

    // ------------------------------------------------------------------ railway and airline express
    // The railway carrier's bills are the seed user's "getRailBillByCondition" rows (RailBillMixedDto). A bill goes through
    // four steps, each a submit kept under its name: receive (submitRailReceiveInfo, list pageType 10), departure
    // (submitRailDepartInfo, 20), pick-up registration (submitRailArriveInfo, 30) and handover (submitRailDeliveryInfo, 40);
    // a step done sets the bill's fields of that step, with who (the account's name) and when (<step>OperateTime).
    // The trains of 发到车补录 are those the bills go by (vehicleNumber, begin and end station): their plan times on a day
    // are the bills' at that time of day; a supplement of an actual time is kept under "RailTrainTimes".
    // The airline agent's air waybills are the seed user's "selectAirTransportBillDtoPage" rows, its master bills the
    // "selectAirTplBillDtoPage" rows (a master's waybills are those naming its tplBillCode). A waybill's status: 100 to hand
    // over, 200 received (to ship), 3100 departed in a master bill (to pick up), 3400 picked up (to sign for), 3500 signed
    // for. A submit moves the bills it names on (refused for a bill not at that status), kept as a change of the bill
    // ("AirBillChange", "AirTplBillChange"); a departure keeps the master bill it creates ("AirTplBill"). Until it is
    // picked up, a departed master bill's departure can be changed (a new code with it) and more waybills can join it.
    // An abnormality report (receiveEcpTransbillAbnormal) of a held waybill, master bill or flight is kept under "AirAbnormal".
    // A list answers the bills waiting for its step (dataType 1) or past it (dataType 2).

    /** Per railway step: the submit's name, the step, then pairs {field sent, field of the bill}. */
    private static final String[][] RAIL_STEPS = {
            {"submitRailReceiveInfo", "receive", "receiveCargoAmount", "receiveCargoAmount", "receiveCargoWeight",
                    "receiveCargoWeight", "receiveSenderName", "receiveSenderName", "receiveSenderIdCard", "receiveSenderIdCard"},
            {"submitRailDepartInfo", "depart", "tplBillCode", "tplBillCode", "trainNumber", "vehicleNumber", "vehicleDate",
                    "vehicleDate", "departRemark", "departRemark"},
            {"submitRailArriveInfo", "arrive", "arriveCargoAmount", "arriveCargoAmount", "arriveRemark", "arriveRemark"},
            {"submitRailDeliveryInfo", "delivery", "deliveryCargoAmount", "deliveryCargoAmount", "deliverySenderName",
                    "deliveryReceiverName", "deliverySenderIdCard", "deliveryReceiverIdCard"}};

    /** The signed-in account's name (or driver's), as its module's authority data holds it. */
    private static String accountNameOf(Call call) {
        return userData(call, "accountName", "driverName");
    }

    /** The first of these fields the signed-in user's module authority data holds, or null. */
    private static String userData(Call call, String... keys) {
        JSONObject user = findUser(call);
        JSONArray authorities = user == null ? null : user.getJSONArray("authorities");
        for (Object o : authorities == null ? new JSONArray() : authorities) {
            Object data = ((JSONObject) o).get("authorityData");
            JSONObject held = data instanceof String ? JSON.parseObject((String) data) : (JSONObject) data;
            for (String k : keys) {
                if (held != null && held.getJSONObject("data") != null && held.getJSONObject("data").getString(k) != null) {
                    return held.getJSONObject("data").getString(k);
                }
            }
        }
        return null;
    }

    /** The user's railway bills, each with the steps done on it. */
    private static List<Object> railBills(Call call) {
        List<Object> bills = heldList(call, "getRailBillByCondition");
        for (Object o : bills) {
            JSONObject bill = (JSONObject) o;
            for (String[] step : RAIL_STEPS) {
                JSONObject done = (JSONObject) latestStored(step[0], "transbillCode", bill.getString("transBillCode"));
                for (int i = 2; done != null && i < step.length; i += 2) {
                    bill.put(step[i + 1], done.get(step[i]));
                }
                if (done != null) {
                    bill.put(step[1] + "UserName", done.get("userName"));
                    bill.put(step[1] + "OperateTime", done.get("createTime"));
                }
            }
        }
        return bills;
    }

    /** How many steps of a railway bill are done, in order. */
    private static int railStage(JSONObject bill) {
        int stage = 0;
        while (stage < RAIL_STEPS.length && bill.get(RAIL_STEPS[stage][1] + "OperateTime") != null) {
            stage++;
        }
        return stage;
    }

    /** getRailBillByCondition [{pageType, dataType, keyword, beginNodeCode, endNodeCode}, page]: the bills waiting for the
     *  page's step (dataType 1) or past it (2), the keyword one of their codes. */
    private static Object railBillPage(Call call) {
        JSONObject asked = sentObject(call);
        int step = asked.getIntValue("pageType") / 10 - 1;
        String keyword = asked.getString("keyword");
        List<Object> rows = new ArrayList<Object>();
        for (Object o : railBills(call)) {
            JSONObject bill = (JSONObject) o;
            boolean listed = asked.getIntValue("dataType") == 1 ? railStage(bill) == step : railStage(bill) > step;
            listed &= isBlank(keyword) || keyword.trim().equalsIgnoreCase(bill.getString("transBillCode"))
                    || keyword.trim().equalsIgnoreCase(bill.getString("eclpOrderCode")) || keyword.trim().equalsIgnoreCase(bill.getString("tplBillCode"));
            listed &= isBlank(asked.get("beginNodeCode")) || asked.getString("beginNodeCode").equals(bill.getString("beginNodeCode"));
            listed &= isBlank(asked.get("endNodeCode")) || asked.getString("endNodeCode").equals(bill.getString("endNodeCode"));
            if (listed) {
                rows.add(bill);
            }
        }
        return page(call.params, rows);
    }

    /** getRailBillByTransbillCode [code] / getRailBillByBillCode [code] (also its order or main waybill code): the
     *  user's bill; a refusal for a code the user holds no bill of. */
    private static Object railBillOf(Call call, String code, boolean anyCode) {
        for (Object o : railBills(call)) {
            JSONObject bill = (JSONObject) o;
            if (code != null && (code.trim().equalsIgnoreCase(bill.getString("transBillCode")) || anyCode
                    && (code.trim().equalsIgnoreCase(bill.getString("eclpOrderCode")) || code.trim().equalsIgnoreCase(bill.getString("tplBillCode"))))) {
                return bill;
            }
        }
        return new Refusal("运单" + code + "不存在");
    }

    /** A railway step's submit {transbillCode, ...}: kept (with the account's name) for a bill waiting for that step;
     *  a refusal for any other bill. */
    private static Object railStep(Call call) {
        int step = 0;
        while (!RAIL_STEPS[step][0].equals(call.method)) {
            step++;
        }
        JSONObject sent = sentObject(call);
        Object bill = railBillOf(call, sent.getString("transbillCode"), false);
        if (!(bill instanceof JSONObject) || railStage((JSONObject) bill) != step) {
            return new Refusal("运单" + sent.getString("transbillCode") + "状态已变更");
        }
        JSONObject done = (JSONObject) stamp(sent, null, null);
        done.put("userName", accountNameOf(call));
        remember(RAIL_STEPS[step][0], done);
        return Boolean.TRUE;
    }

    /** Per airline queryType 1..4 (handover, shipping, pick-up registration, signing): the first status of a bill waiting
     *  for that step and the status the step sets. */
    private static final int[][] AIR_STEPS = {{100, 200}, {200, 3100}, {3100, 3400}, {3400, 3500}};

    /** A bill with the changes kept for it (the changes whose field equals the bill's). */
    private static JSONObject airChanged(JSONObject bill, String changes, String field) {
        for (Object o : stored(changes)) {
            if (String.valueOf(bill.get(field)).equalsIgnoreCase(((JSONObject) o).getString(field))) {
                bill.putAll((JSONObject) o);
                if (!isBlank(bill.get("new" + Character.toUpperCase(field.charAt(0)) + field.substring(1)))) {
                    bill.put(field, bill.remove("new" + Character.toUpperCase(field.charAt(0)) + field.substring(1)));
                }
            }
        }
        return bill;
    }

    /** The user's air waybills, as the changes left them. */
    private static List<Object> airBills(Call call) {
        List<Object> bills = heldList(call, "selectAirTransportBillDtoPage");
        for (Object o : bills) {
            airChanged((JSONObject) o, "AirBillChange", "transbillCode");
        }
        return bills;
    }

    /** The user's master bills (held, and those its departures created), as the changes left them, with their waybills. */
    private static List<Object> airMasters(Call call) {
        List<Object> masters = heldList(call, "selectAirTplBillDtoPage");
        JSONObject user = findUser(call);
        for (Object o : stored("AirTplBill")) {
            if (user != null && user.getString("account").equals(((JSONObject) o).getString("operatorCode"))) {
                masters.add(JSON.parseObject(((JSONObject) o).toJSONString()));
            }
        }
        List<Object> bills = airBills(call);
        for (Object o : masters) {
            JSONObject master = airChanged((JSONObject) o, "AirTplBillChange", "tplBillCode");
            JSONArray own = new JSONArray();
            for (Object b : bills) {
                if (master.getString("tplBillCode").equals(((JSONObject) b).getString("tplBillCode"))) {
                    own.add(b);
                }
            }
            master.put("transbillList", own);
            for (String k : new String[]{"beginProvinceId", "beginCityId", "endProvinceId", "endCityId"}) {
                master.put(k, master.get(k) == null && !own.isEmpty() ? own.getJSONObject(0).get(k) : master.get(k));
            }
        }
        return masters;
    }

    /** The bills a list asks for {queryType, dataType, billCode, beginNodeCode, endNodeCode}: at its step's status
     *  (dataType 1) or past it (2), the bill code one of their codes. */
    private static List<Object> airRows(Call call, List<Object> bills) {
        JSONObject asked = sentObject(call);
        int[] step = AIR_STEPS[Math.max(1, Math.min(AIR_STEPS.length, asked.getIntValue("queryType"))) - 1];
        String code = asked.getString("billCode");
        List<Object> rows = new ArrayList<Object>();
        for (Object o : bills) {
            JSONObject bill = (JSONObject) o;
            int status = bill.getIntValue("status");
            boolean listed = asked.getIntValue("dataType") == 1 ? status >= step[0] && status < step[1] : status >= step[1];
            listed &= isBlank(code) || code.trim().equalsIgnoreCase(bill.getString("transbillCode"))
                    || code.trim().equalsIgnoreCase(bill.getString("tplBillCode")) || code.trim().equalsIgnoreCase(bill.getString("shipperOrderCode"));
            listed &= isBlank(asked.get("beginNodeCode")) || asked.getString("beginNodeCode").equals(bill.getString("beginNodeCode"));
            listed &= isBlank(asked.get("endNodeCode")) || asked.getString("endNodeCode").equals(bill.getString("endNodeCode"));
            if (listed) {
                rows.add(bill);
            }
        }
        return rows;
    }

    /** The user's air waybill of that code (or its shipper's order code); null when none. */
    private static JSONObject airBillOf(Call call, String code) {
        for (Object o : airBills(call)) {
            JSONObject bill = (JSONObject) o;
            if (code != null && (code.trim().equalsIgnoreCase(bill.getString("transbillCode"))
                    || code.trim().equalsIgnoreCase(bill.getString("shipperOrderCode")))) {
                return bill;
            }
        }
        return null;
    }

    /** The user's master bill of that code, with its waybills; null when none. */
    private static JSONObject airMasterOf(Call call, String code) {
        for (Object o : airMasters(call)) {
            if (code != null && code.trim().equalsIgnoreCase(((JSONObject) o).getString("tplBillCode"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** getAirPortListByFlightNumber "flight": the airports (begin and end node) the flight links on the user's waybills. */
    private static Object airportsOf(Call call) {
        JSONArray airports = new JSONArray();
        for (Object o : airBills(call)) {
            JSONObject bill = (JSONObject) o;
            JSONObject airport = new JSONObject(true);
            for (String k : new String[]{"beginNodeCode", "beginNodeName", "endNodeCode", "endNodeName"}) {
                airport.put(k, bill.get(k));
            }
            if (String.valueOf(firstParam(call.params)).trim().equalsIgnoreCase(bill.getString("flightNumber")) && !airports.contains(airport)) {
                airports.add(airport);
            }
        }
        return airports;
    }

    /** scanAirTransportBillDetailInfo {billCode}: the waybill to ship (received, status 200); a refusal for another. */
    private static Object airScan(Call call) {
        String code = sentField(call, "billCode");
        JSONObject bill = airBillOf(call, code);
        return bill == null ? new Refusal("运单" + code + "不存在")
                : bill.getIntValue("status") != 200 ? new Refusal("运单" + code + "不是待发货状态") : bill;
    }

    /** A change of one step: the sent fields, the new status, who (the operator sent) and when. */
    private static JSONObject airChange(JSONObject sent, int status, String step) {
        JSONObject change = new JSONObject(true);
        change.putAll(sent);
        change.put("status", status);
        change.put(step + "UserName", sent.getString("operatorName"));
        change.put(step + "OperateTime", System.currentTimeMillis());
        return change;
    }

    /** submitAirReceiveInfo / submitAirDeliveryInfo {transbillCode, ...}: the waybill at status `from` moves to `to`. */
    private static Object airBillStep(Call call, int from, int to, String step) {
        JSONObject sent = sentObject(call);
        JSONObject bill = airBillOf(call, sent.getString("transbillCode"));
        if (bill == null || bill.getIntValue("status") != from) {
            return new Refusal("运单" + sent.getString("transbillCode") + "状态已变更");
        }
        JSONObject change = airChange(sent, to, step);
        change.put("transbillCode", bill.getString("transbillCode"));
        remember("AirBillChange", change);
        return Boolean.TRUE;
    }

    /** submitAirDepartInfo {tplBillCode, flightNumber, flightDate, departCargoType, departCargoAmount, departRemark,
     *  transbillCodes ...}: the received waybills depart in a new master bill (status 3100) with its cargo type's name and
     *  the flight's plan times on the date sent; refused for a waybill not received or a master code in use. */
    private static Object airDepart(Call call) {
        JSONObject sent = sentObject(call);
        JSONArray codes = sent.getJSONArray("transbillCodes");
        List<JSONObject> bills = new ArrayList<JSONObject>();
        for (Object code : codes == null ? new JSONArray() : codes) {
            JSONObject bill = airBillOf(call, String.valueOf(code));
            if (bill == null || bill.getIntValue("status") != 200) {
                return new Refusal("运单" + code + "不是待发货状态");
            }
            bills.add(bill);
        }
        if (bills.isEmpty() || isBlank(sent.get("tplBillCode")) || airMasterOf(call, sent.getString("tplBillCode")) != null) {
            return new Refusal(bills.isEmpty() ? "没有要发货的运单" : "主运单号" + sent.getString("tplBillCode") + "不可用");
        }
        JSONObject master = airChange((JSONObject) stamp(sent, null, null), 3100, "depart");
        master.remove("transbillCodes");
        master.put("beginNodeName", bills.get(0).get("beginNodeName"));
        master.put("endNodeName", bills.get(0).get("endNodeName"));
        master.put("departCargoTypeName", airCargoTypeName(call, sent.getString("departCargoType")));
        for (Object o : airBills(call)) {
            // the flight's plan: its take-off and touch-down times of day (the user's waybills on it) on the date sent
            JSONObject flight = (JSONObject) o;
            if (flight.getString("flightNumber").equalsIgnoreCase(sent.getString("flightNumber")) && master.get("planTakeOffTime") == null) {
                java.util.Calendar day = java.util.Calendar.getInstance();
                day.setTimeInMillis(sent.getLongValue("flightDate"));
                java.util.Calendar takeOff = java.util.Calendar.getInstance();
                takeOff.setTimeInMillis(flight.getLongValue("takeOffTime"));
                takeOff.set(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
                master.put("planTakeOffTime", takeOff.getTimeInMillis());
                master.put("planTouchDownTime", takeOff.getTimeInMillis() + flight.getLongValue("touchDownTime") - flight.getLongValue("takeOffTime"));
            }
        }
        remember("AirTplBill", master);
        for (JSONObject bill : bills) {
            JSONObject change = airChange(new JSONObject(true).fluentPut("operatorName", sent.get("operatorName")), 3100, "depart");
            change.put("transbillCode", bill.getString("transbillCode"));
            change.put("tplBillCode", master.getString("tplBillCode"));
            change.put("flightNumber", master.getString("flightNumber"));
            remember("AirBillChange", change);
        }
        return Boolean.TRUE;
    }

    /** submitAirArriveInfo {tplBillCode, arriveCargoAmount, arriveRemark, packageCode}: a departed master bill is picked up
     *  (3400), its waybills with it, the count picked up shared out over them in order; refused for another master. */
    private static Object airArrive(Call call) {
        JSONObject sent = sentObject(call);
        JSONObject master = airMasterOf(call, sent.getString("tplBillCode"));
        if (master == null || master.getIntValue("status") < 3100 || master.getIntValue("status") >= 3400) {
            return new Refusal("主运单" + sent.getString("tplBillCode") + "状态已变更");
        }
        JSONObject change = airChange(sent, 3400, "arrive");
        change.put("tplBillCode", master.getString("tplBillCode"));
        remember("AirTplBillChange", change);
        int left = sent.getIntValue("arriveCargoAmount");
        for (Object o : master.getJSONArray("transbillList")) {
            int taken = Math.min(left, ((JSONObject) o).getIntValue("cargoAmount"));
            left -= taken;
            JSONObject billChange = airChange(new JSONObject(true).fluentPut("operatorName", sent.get("operatorName")), 3400, "arrive");
            billChange.put("transbillCode", ((JSONObject) o).getString("transbillCode"));
            billChange.put("arriveCargoAmount", taken);
            remember("AirBillChange", billChange);
        }
        return Boolean.TRUE;
    }

    /** The user's master bill of that code while it has departed and is not picked up yet; null else. */
    private static JSONObject airDepartOpen(Call call, String code) {
        JSONObject master = airMasterOf(call, code);
        return master != null && master.getIntValue("status") >= 3100 && master.getIntValue("status") < 3400 ? master : null;
    }

    /** updateDepartInfo {tplBillCode, newTplBillCode, flightNumber, flightDate, beginNodeCode, endNodeCode,
     *  departCargoType, departCargoAmount, departCargoRealWeight, departCargoChargedWeight, departRemark}: the departure
     *  of a master bill not picked up yet changes (its plan times moved to the date sent, its waybills to a new code);
     *  refused for another master or a code another master has. */
    private static Object airDepartUpdate(Call call) {
        JSONObject sent = sentObject(call);
        JSONObject master = airDepartOpen(call, sent.getString("tplBillCode"));
        String renamed = sent.getString("newTplBillCode");
        if (master == null || !isBlank(renamed) && !renamed.equalsIgnoreCase(master.getString("tplBillCode")) && airMasterOf(call, renamed) != null) {
            return new Refusal(master == null ? "主运单" + sent.getString("tplBillCode") + "状态已变更" : "主运单号" + renamed + "不可用");
        }
        JSONObject change = new JSONObject(true);
        change.putAll(sent);
        change.put("tplBillCode", master.getString("tplBillCode"));
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTimeInMillis(master.getLongValue("planTakeOffTime"));
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        long moved = sent.getLongValue("flightDate") - day.getTimeInMillis();
        change.put("planTakeOffTime", master.getLongValue("planTakeOffTime") + moved);
        change.put("planTouchDownTime", master.getLongValue("planTouchDownTime") + moved);
        for (Object o : (JSONArray) billNodes(call)) {
            for (String end : new String[]{"begin", "end"}) {
                if (((JSONObject) o).getString("nodeCode").equals(sent.getString(end + "NodeCode"))) {
                    change.put(end + "NodeName", ((JSONObject) o).get("nodeName"));
                }
            }
        }
        change.put("departCargoTypeName", airCargoTypeName(call, sent.getString("departCargoType")));
        remember("AirTplBillChange", change);
        for (Object o : isBlank(renamed) ? new JSONArray() : master.getJSONArray("transbillList")) {
            remember("AirBillChange", new JSONObject(true).fluentPut("transbillCode", ((JSONObject) o).get("transbillCode"))
                    .fluentPut("tplBillCode", renamed));
        }
        return Boolean.TRUE;
    }

    /** The name of a cargo type in the user's dictionary (getDictList, type 3); none for another code. */
    private static Object airCargoTypeName(Call call, String code) {
        Object types = heldFor(findUser(call)).get("getDictList");
        for (Object o : types instanceof JSONObject && ((JSONObject) types).getJSONArray("3") != null ? ((JSONObject) types).getJSONArray("3") : new JSONArray()) {
            if (((JSONObject) o).getString("dictCode").equals(code)) {
                return ((JSONObject) o).get("dictName");
            }
        }
        return null;
    }

    /** supplementAirDepartInfo {tplBillCode, transbillCodes, operateTime}: received waybills join a master bill that has
     *  departed and is not picked up yet (status 3100); refused for a waybill not received or another master. */
    private static Object airDepartSupplement(Call call) {
        JSONObject sent = sentObject(call);
        JSONObject master = airDepartOpen(call, sent.getString("tplBillCode"));
        if (master == null) {
            return new Refusal("主运单" + sent.getString("tplBillCode") + "状态已变更");
        }
        List<JSONObject> bills = new ArrayList<JSONObject>();
        for (Object code : sent.getJSONArray("transbillCodes") == null ? new JSONArray() : sent.getJSONArray("transbillCodes")) {
            JSONObject bill = airBillOf(call, String.valueOf(code));
            if (bill == null || bill.getIntValue("status") != 200) {
                return new Refusal("运单" + code + "不是待发货状态");
            }
            bills.add(bill);
        }
        for (JSONObject bill : bills) {
            JSONObject change = airChange(new JSONObject(true).fluentPut("operatorName", sent.get("operatorName")), 3100, "depart");
            change.put("transbillCode", bill.getString("transbillCode"));
            change.put("tplBillCode", master.getString("tplBillCode"));
            change.put("flightNumber", master.getString("flightNumber"));
            remember("AirBillChange", change);
        }
        return bills.isEmpty() ? new Refusal("没有要发货的运单") : Boolean.TRUE;
    }

    /** getBasicAirFlightByBillCode "code": the flight of the user's air waybill (or its shipper's order) or master bill,
     *  its times as text; a refusal for a code the user holds no bill of. */
    private static Object airFlightOf(Call call) {
        String code = String.valueOf(firstParam(call.params));
        JSONObject bill = airBillOf(call, code);
        bill = bill != null ? bill : airMasterOf(call, code);
        if (bill == null) {
            return new Refusal("单号" + code + "不存在");
        }
        java.text.SimpleDateFormat minutes = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        JSONObject flight = new JSONObject(true);
        for (String k : new String[]{"flightNumber", "beginNodeCode", "beginNodeName", "endNodeCode", "endNodeName"}) {
            flight.put(k, bill.get(k));
        }
        Long takeOff = bill.getLong(bill.containsKey("takeOffTime") ? "takeOffTime" : "planTakeOffTime");
        Long touchDown = bill.getLong(bill.containsKey("touchDownTime") ? "touchDownTime" : "planTouchDownTime");
        flight.put("takeOffTime", takeOff == null ? null : minutes.format(new java.util.Date(takeOff)));
        flight.put("touchDownTime", touchDown == null ? null : minutes.format(new java.util.Date(touchDown)));
        return flight;
    }

    /** receiveEcpTransbillAbnormal {billType (1 waybill, 2 master bill, 3 flight), transbillCode, abnormalProcess ...} (the
     *  railway's too, for its waybill): kept under "AirAbnormal" for a bill or flight the user holds; refused for another. */
    private static Object airAbnormal(Call call) {
        JSONObject sent = sentObject(call);
        String code = sent.getString("transbillCode");
        boolean held = sent.getIntValue("billType") == 3 ? !((JSONArray) airportsOf(new Call(call.kind, call.method, call.path,
                call.headers, call.form, code, call.files, call.body))).isEmpty()
                : sent.getIntValue("billType") == 2 ? airMasterOf(call, code) != null
                : airBillOf(call, code) != null || railBillOf(call, code, false) instanceof JSONObject;
        if (!held) {
            return new Refusal("单号" + code + "不存在");
        }
        remember("AirAbnormal", stamp(sent, null, null));
        return Boolean.TRUE;
    }

    /** getSimpleNodeByNodeType [type, subType]: the stations (railway) or airports (airline) the user's bills link. */
    private static Object billNodes(Call call) {
        List<Object> bills = railBills(call);
        bills.addAll(airBills(call));
        JSONArray nodes = new JSONArray();
        for (Object o : bills) {
            for (String end : new String[]{"begin", "end"}) {
                JSONObject node = new JSONObject(true).fluentPut("nodeCode", ((JSONObject) o).get(end + "NodeCode"))
                        .fluentPut("nodeName", ((JSONObject) o).get(end + "NodeName"));
                if (node.get("nodeCode") != null && !nodes.contains(node)) {
                    nodes.add(node);
                }
            }
        }
        return nodes;
    }

    /** getRailwayTrainTimeByCondition [{trainNumber, sendCarDate, beginNodeCode, endNodeCode}]: the plan times of the
     *  user's bill by that train between those stations, at their time of day on the date asked; none when no bill is. */
    private static Object railTrainTimes(Call call, String date) {
        JSONObject asked = sentObject(call);
        for (Object o : railBills(call)) {
            JSONObject bill = (JSONObject) o;
            if (String.valueOf(asked.get("trainNumber")).equalsIgnoreCase(bill.getString("vehicleNumber"))
                    && String.valueOf(asked.get("beginNodeCode")).equals(bill.getString("beginNodeCode"))
                    && String.valueOf(asked.get("endNodeCode")).equals(bill.getString("endNodeCode")) && date != null) {
                try {
                    java.util.Calendar depart = java.util.Calendar.getInstance();
                    depart.setTimeInMillis(bill.getLongValue("planDepartTime"));
                    java.util.Calendar day = java.util.Calendar.getInstance();
                    day.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(date.trim()));
                    day.set(java.util.Calendar.HOUR_OF_DAY, depart.get(java.util.Calendar.HOUR_OF_DAY));
                    day.set(java.util.Calendar.MINUTE, depart.get(java.util.Calendar.MINUTE));
                    long planDepart = day.getTimeInMillis();
                    return new JSONObject(true).fluentPut("planDepartDate", planDepart).fluentPut("planArriveDate",
                            planDepart + bill.getLongValue("planArriveTime") - bill.getLongValue("planDepartTime"));
                } catch (java.text.ParseException e) {
                    return new Refusal("发车日期" + date + "有误");
                }
            }
        }
        return null;
    }

    /** submitRailTrainTimesInfo [{trainNumber, trainDate, beginStationCode, endStationCode, inputTime, operateType}]: the
     *  actual departure (1) or arrival (2) of a train the user's bills go by, kept under "RailTrainTimes"; refused for
     *  another train. */
    private static Object railTrainTimesInput(Call call) {
        JSONObject sent = sentObject(call);
        JSONObject asked = new JSONObject(true).fluentPut("trainNumber", sent.get("trainNumber"))
                .fluentPut("beginNodeCode", sent.get("beginStationCode")).fluentPut("endNodeCode", sent.get("endStationCode"));
        if (railTrainTimes(new Call(call.kind, call.method, call.path, call.headers, call.form, new JSONArray().fluentAdd(asked),
                call.files, call.body), sent.getString("trainDate")) == null) {
            return new Refusal("车次" + sent.getString("trainNumber") + "不存在");
        }
        remember("RailTrainTimes", stamp(sent, null, null));
        return Boolean.TRUE;
    }

    /** Runs the stand-in alone: prints the base URL and serves until killed. */
    public static void main(String[] args) throws Exception {
        System.out.println(start());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ ECLP (京仓宝)
    // The ECLP user's records hold its goods' sales and stock by period ("queryBestSeller" [{sumType, goodsNo, goodsName,
    // stock}], "queryDeptStock" / "queryStoreStock" [{sumType, name, count}]; sumType 1 the week, 2 the month), its goods'
    // sales by day ("querySaleCount" [{goodsNo, date, count}]), its purchase orders ("getPoPage" [{orderNo, completeType (1
    // not in stock yet, 2 in stock), statusName, createTime, warehouseName, careerSectionName, createOrderName, goods:
    // [{goodsNo, goodsName, purchaseNum, receivedNum}]}]), its return orders ("list", rtw/list's: [{orderNo, orderDate,
    // userName, userPhone, items: [{goodsNo, goodsName, count}]}]) and its shops' sales orders ("getTodaySoList" [{soNo,
    // shopNo, shopName, userName, userPhone, createTime, soStatus, soStatusName, platform, waybillNo, outWarehouse, skuList:
    // [{name, stock}], traceList: [{message, createTime}]}]). The home counts are counted from them.

    /** home/index: {orderNum: today's sales orders, returnGoodNum: the return orders of the last day (as 今日退货 asks for
     *  them), skuTotalNum: the goods, unfinishedOddNum: the purchase orders not in stock yet}. */
    private static Object eclpHome(Call call) {
        long now = System.currentTimeMillis();
        return new JSONObject(true).fluentPut("orderNum", salesOrders(call, java.time.LocalDate.now().toString(), null).size())
                .fluentPut("returnGoodNum", returnOrders(call, now - 24L * 3600 * 1000, now).size())
                .fluentPut("skuTotalNum", eclpGoods(call).size()).fluentPut("unfinishedOddNum", purchaseOrders(call, "1").size());
    }

    /** The row whose field is the value sent (trimmed, any case); none: the answer given. */
    private static Object rowOf(List<Object> rows, String field, String value, Object none) {
        for (Object o : rows) {
            if (value != null && value.trim().equalsIgnoreCase(((JSONObject) o).getString(field))) {
                return o;
            }
        }
        return none;
    }

    /** The user's purchase orders of a complete type (null: all), each with its count of goods (skuCount) and of pieces
     *  (purchaseCount). */
    private static List<Object> purchaseOrders(Call call, String completeType) {
        List<Object> orders = heldList(call, "getPoPage");
        orders.removeIf(o -> completeType != null && !completeType.equals(((JSONObject) o).getString("completeType")));
        for (Object o : orders) {
            JSONArray goods = ((JSONObject) o).getJSONArray("goods");
            ((JSONObject) o).fluentPut("skuCount", String.valueOf(goods.size()))
                    .fluentPut("purchaseCount", String.valueOf(goods.stream().mapToInt(g -> ((JSONObject) g).getIntValue("purchaseNum")).sum()));
        }
        return orders;
    }

    /** The user's return orders made from one time to another (milliseconds; a bound below 0 is open). */
    private static List<Object> returnOrders(Call call, long from, long to) {
        List<Object> orders = heldList(call, "list");
        orders.removeIf(o -> millisOf(((JSONObject) o).get("orderDate"), false) < from
                || to >= 0 && millisOf(((JSONObject) o).get("orderDate"), false) > to);
        return orders;
    }

    /** The user's goods by number: its best sellers' goods {goodsNo, goodsName, stock}, once each. */
    private static Map<String, JSONObject> eclpGoods(Call call) {
        Map<String, JSONObject> goods = new LinkedHashMap<String, JSONObject>();
        for (Object o : heldList(call, "queryBestSeller")) {
            JSONObject g = (JSONObject) o;
            goods.putIfAbsent(g.getString("goodsNo"), new JSONObject(true).fluentPut("goodsNo", g.get("goodsNo"))
                    .fluentPut("goodsName", g.get("goodsName")).fluentPut("stock", g.get("stock")));
        }
        return goods;
    }

    /** querySaleCount {sumType, goodsNo}: the goods' sales by day [{date, count}] of the last week (sumType 1) or 30 days. */
    private static List<Object> saleCounts(Call call, String goodsNo, String sumType) {
        String from = java.time.LocalDate.now().minusDays("1".equals(sumType) ? 6 : 29).toString();
        List<Object> days = heldList(call, "querySaleCount");
        days.removeIf(d -> !((JSONObject) d).getString("goodsNo").equals(goodsNo) || ((JSONObject) d).getString("date").compareTo(from) < 0);
        days.sort(java.util.Comparator.comparing(d -> ((JSONObject) d).getString("date")));
        return days;
    }

    /** queryGoodsDetail {goodsNo}: the goods {goodsNo, goodsName, stock, secondNum: the pieces its purchase orders not in
     *  stock yet still bring, thirdNum: its sales of the last 30 days}; an unknown one is refused. */
    private static Object goodsDetail(Call call) {
        String goodsNo = call.form.get("goodsNo");
        JSONObject goods = eclpGoods(call).get(goodsNo);
        if (goods == null) {
            return new Refusal("商品不存在");
        }
        int coming = 0;
        for (Object o : purchaseOrders(call, "1")) {
            for (Object line : ((JSONObject) o).getJSONArray("goods")) {
                coming += goodsNo.equals(((JSONObject) line).getString("goodsNo"))
                        ? ((JSONObject) line).getIntValue("purchaseNum") - ((JSONObject) line).getIntValue("receivedNum") : 0;
            }
        }
        return goods.fluentPut("secondNum", coming).fluentPut("thirdNum",
                saleCounts(call, goodsNo, "2").stream().mapToInt(d -> ((JSONObject) d).getIntValue("count")).sum());
    }

    /** The user's sales orders made on a day ("yyyy-MM-dd" or the start of one, "" for all) in a status (null or -1: all). */
    private static List<Object> salesOrders(Call call, String day, String status) {
        List<Object> orders = heldList(call, "getTodaySoList");
        orders.removeIf(o -> !((JSONObject) o).getString("createTime").startsWith(day)
                || status != null && !"-1".equals(status) && !status.equals(((JSONObject) o).getString("soStatus")));
        return orders;
    }

    /** getShopSoCountList {shopNo}: for -1 each shop's sales orders of the last week [{id (its number), shopName, count}],
     *  for a shop its orders of the week by day [{id, shopName, date, count}]; a shop with none is refused. */
    private static Object shopSalesCounts(Call call) {
        String shop = call.form.get("shopNo");
        String from = java.time.LocalDate.now().minusDays(6).toString();
        Map<String, JSONObject> rows = new java.util.TreeMap<String, JSONObject>();
        for (Object o : salesOrders(call, "", null)) {
            JSONObject order = (JSONObject) o;
            String day = order.getString("createTime").substring(0, 10);
            if (day.compareTo(from) >= 0 && ("-1".equals(shop) || order.getString("shopNo").equals(shop))) {
                JSONObject row = rows.computeIfAbsent("-1".equals(shop) ? order.getString("shopNo") : day, k -> new JSONObject(true)
                        .fluentPut("id", order.get("shopNo")).fluentPut("shopName", order.get("shopName")));
                row.fluentPut("date", "-1".equals(shop) ? null : day).put("count", row.getIntValue("count") + 1);
            }
        }
        return rows.isEmpty() && !"-1".equals(shop) ? new Refusal("店铺不存在") : new JSONArray(new ArrayList<Object>(rows.values()));
    }

    /** queryBestSeller / queryDeptStock / queryStoreStock (form sumType): the user's rows of the period asked for. */
    private static Object ofPeriod(Call call) {
        JSONArray rows = new JSONArray();
        for (Object o : heldList(call, call.method)) {
            if (String.valueOf(((JSONObject) o).get("sumType")).equals(call.form.get("sumType"))) {
                rows.add(o);
            }
        }
        return rows;
    }

    // ------------------------------------------------------------------ reservations (TC and warehouse)

    /** The last argument of a booking call ([user, "OUTER", x]) as text. */
    private static String bookingArg(Call call) {
        return call.params instanceof JSONArray ? ((JSONArray) call.params).getString(((JSONArray) call.params).size() - 1) : null;
    }

    /** queryPoInfo [user, "OUTER", poNo]: the user's purchase order of that number (its "queryPoInfo" rows: quantities,
     *  warehouse, the TCs it may go to, its goods lines, purchaseDetailList), its booked quantity (and each goods line's)
     *  raised by the user's bookings not cancelled (a line with goods lines, goodsParams, by their sum), each goods line
     *  with what is left to book (canBookQty, no more than the order's left); an unknown number is refused. */
    private static Object bookablePurchaseOrder(Call call) {
        String poNo = bookingArg(call);
        String account = String.valueOf(((JSONArray) call.params).get(0));
        for (Object row : heldList(call, call.method)) {
            JSONObject order = (JSONObject) row;
            if (!String.valueOf(poNo).equals(order.getString("poNo"))) {
                continue;
            }
            JSONArray goods = order.getJSONArray("purchaseDetailList") == null ? new JSONArray() : order.getJSONArray("purchaseDetailList");
            int booked = order.getIntValue("bookedQty");
            for (Object o : stored("Book")) {
                JSONObject booking = (JSONObject) o;
                JSONArray lines = booking.getJSONArray("poBookParams");
                if (booking.getIntValue("status") == 3 || lines == null
                        || !account.equals(booking.getString("account"))) {
                    continue;
                }
                for (Object line : lines) {
                    if (!poNo.equals(((JSONObject) line).getString("poNo"))) {
                        continue;
                    }
                    JSONArray lineGoods = ((JSONObject) line).getJSONArray("goodsParams");
                    // a line with goods books their sum (the 大件 form sends the order's whole left as the line's bookQty)
                    booked += lineGoods == null || lineGoods.isEmpty() ? ((JSONObject) line).getIntValue("bookQty") : 0;
                    for (Object g : lineGoods == null ? new JSONArray() : lineGoods) {
                        booked += ((JSONObject) g).getIntValue("bookQty");
                        for (Object h : goods) {
                            JSONObject held = (JSONObject) h;
                            held.put("bookedQty", held.getIntValue("bookedQty") + (held.getString("goodsNo").equals(((JSONObject) g)
                                    .getString("goodsNo")) ? ((JSONObject) g).getIntValue("bookQty") : 0));
                        }
                    }
                }
            }
            order.put("bookedQty", booked);
            int left = order.getIntValue("purchaseQty") - booked - order.getIntValue("receivedQty");
            for (Object h : goods) {
                JSONObject held = (JSONObject) h;
                // no goods line offers more than the order has left (a booking without goods lines books the order only)
                held.put("canBookQty", String.valueOf(Math.min(left, held.getIntValue("purchaseQty") - held.getIntValue("bookedQty") - held.getIntValue("receiveQty"))));
            }
            return order;
        }
        return new Refusal("采购单" + poNo + "不存在");
    }

    /** Where a booking is delivered: its TC (tcCode), else the warehouse (whNo) of its first purchase order. */
    private static String bookingPlace(JSONObject booking) {
        JSONArray lines = booking.getJSONArray("poBookParams");
        return booking.getString("tcCode") != null && !booking.getString("tcCode").isEmpty() ? booking.getString("tcCode")
                : lines == null || lines.isEmpty() ? null : lines.getJSONObject(0).getString("whNo");
    }

    /** queryBookCalendar [user, "OUTER", bookId]: {bodyList: [{date, units: [{timeRange, status}]}]} for the coming
     *  days (from tomorrow) that the booking's TC or warehouse offers in the user's "queryBookCalendar" rows {tcCode or
     *  whNo, days, units: [{timeRange, capacity}]}; a slot is 0 free, 1 partly taken, 2 full by the bookings booked
     *  (status 2) there for that day and time; an unknown booking is refused. */
    private static Object bookCalendar(Call call) {
        String id = bookingArg(call);
        JSONObject booking = null;
        for (Object o : stored("Book")) {
            booking = id != null && id.equals(((JSONObject) o).getString("id")) ? (JSONObject) o : booking;
        }
        if (booking == null) {
            return new Refusal("预约单不存在");
        }
        String place = bookingPlace(booking);
        JSONArray days = new JSONArray();
        for (Object row : heldList(call, call.method)) {
            JSONObject offer = (JSONObject) row;
            if (place == null || !place.equals(offer.getString(offer.containsKey("tcCode") ? "tcCode" : "whNo"))) {
                continue;
            }
            for (int d = 1; d <= offer.getIntValue("days"); d++) {
                String date = java.time.LocalDate.now().plusDays(d).toString();
                JSONArray units = new JSONArray();
                for (Object u : offer.getJSONArray("units")) {
                    String range = ((JSONObject) u).getString("timeRange");
                    int taken = 0;
                    for (Object o : stored("Book")) {
                        JSONObject other = (JSONObject) o;
                        taken += other.getIntValue("status") == 2 && date.equals(other.getString("bookDate"))
                                && range.equals(other.getString("bookTimePeriod")) && place.equals(bookingPlace(other)) ? 1 : 0;
                    }
                    int capacity = ((JSONObject) u).getIntValue("capacity");
                    units.add(new JSONObject().fluentPut("timeRange", range).fluentPut("status", taken == 0 ? 0 : taken < capacity ? 1 : 2));
                }
                days.add(new JSONObject().fluentPut("date", date).fluentPut("units", units));
            }
        }
        return new JSONObject().fluentPut("bodyList", days);
    }
}
