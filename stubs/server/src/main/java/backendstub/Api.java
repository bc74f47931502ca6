// Stand-in for the firm's HTTP backend, written for development and tests. This class holds the
// data from /backendstub/data.json and computes every answer from a request's parameters.
package backendstub;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import backendstub.BackendStub.Request;
import backendstub.BackendStub.Response;

/**
 * The 22 backend paths the app calls. Row values are numeric text where the app parses them. A
 * filter parameter that is absent, empty, "null" or "Select" matches everything; a value may list
 * several entries separated by commas.
 */
final class Api {

    /** Nulls must be written: the app's org.json parsing throws on a missing key but reads null as "null". */
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static final List<DateTimeFormatter> DATE_FORMATS = Arrays.asList(
            DateTimeFormatter.ofPattern("d/M/uuuu"), DateTimeFormatter.ofPattern("uuuu-M-d"), DateTimeFormatter.ofPattern("d-M-uuuu"));

    private final JsonObject db;
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    @FunctionalInterface
    private interface Handler {
        Response handle(Request r) throws IOException;
    }

    Api(JsonObject db) {
        this.db = db;
        routes.put("login", this::login);
        routes.put("getreportlist", this::reportList);
        routes.put("getmainlotlist", this::mainLotList);
        routes.put("getlotnolist", this::lotNoList);
        routes.put("getsubnolist", this::subLotList);
        routes.put("getroughtype", r -> json(data(table("rough_types"))));
        routes.put("getroughlist", this::roughList);
        routes.put("getlotresltsumm", this::lotResults);
        routes.put("getcsspstock", this::csspStock);
        routes.put("getallpredication", this::predictions);
        routes.put("getgraphdata", this::graphData);
        routes.put("paramfillparamvalue", this::paramValues);
        routes.put("getpredlvl", this::levels);
        routes.put("prcrate", this::prcRate);
        routes.put("stoneplandata", this::stonePlanPdf);
        routes.put("prc_fetch_all_para", this::allParams);
        routes.put("get_sieve_data", this::sieveData);
        routes.put("get_produaction", this::production);
        routes.put("get_plan_ok_data", this::planOk);
        routes.put("prc_get_category_data", this::categoryData);
        routes.put("prc_get_polish_data", this::polishData);
        routes.put("prc_get_csssp_data", r -> json(data(mainPktRows(r.p("brid"), null, r.p("lotno"), r.p("main_pktno")))));
    }

    /** Reads /backendstub/data.json from the class path. */
    static JsonObject loadData() throws IOException {
        try (InputStream in = Api.class.getResourceAsStream("/backendstub/data.json")) {
            if (in == null) {
                throw new IOException("/backendstub/data.json is not on the class path");
            }
            return parseJson(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The JsonParser instance API exists in every Gson 2.x, so an older Gson on a test class path still works. */
    @SuppressWarnings("deprecation")
    static JsonElement parseJson(Reader json) {
        return new JsonParser().parse(json);
    }

    Response handle(Request r) throws IOException {
        Handler handler = routes.get(r.route().toLowerCase(Locale.ROOT));
        if (handler == null) {
            return Response.error(404, "Unknown path: /" + r.route());
        }
        return handler.handle(r);
    }

    // ---------------------------------------------------------------- login and menus

    private Response login(Request r) {
        String name = r.p("username");
        String password = r.p("password");
        JsonObject out = new JsonObject();
        for (JsonObject user : table("users")) {
            if (name != null && str(user, "username").equalsIgnoreCase(name.trim()) && str(user, "password").equals(password)) {
                out.addProperty("status", "True");
                out.addProperty("user_id", str(user, "user_id"));
                out.addProperty("brid", str(user, "brid"));
                out.addProperty("data", "Login successful");
                return json(out);
            }
        }
        out.addProperty("status", "False");
        out.addProperty("data", blank(name) || password == null || password.isEmpty()
                ? "Please enter user name and password" : "Invalid user name or password");
        return json(out);
    }

    private Response reportList(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject user = user(r.p("user_id"));
        if (user != null) {
            for (JsonElement title : user.getAsJsonArray("titles")) {
                JsonObject row = new JsonObject();
                row.addProperty("SRNO", String.valueOf(rows.size() + 1));
                row.addProperty("R_TITLE", title.getAsString());
                rows.add(row);
            }
        }
        return json(data(rows));
    }

    private Response mainLotList(Request r) {
        Set<String> mains = new LinkedHashSet<>();
        lots(r.p("brid"), null, null, null, null).forEach(lot -> mains.add(str(lot, "MAIN_LOTNO")));
        return json(data(mains.stream().map(m -> row("MAIN_LOTNO", m)).collect(Collectors.toList())));
    }

    private Response lotNoList(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject lot : lots(r.p("brid"), r.p("main_lotno"), null, null, null)) {
            rows.add(row("LOTNO", str(lot, "LOTNO"), "DISP_LOTNO", str(lot, "DISP_LOTNO"), "MAIN_LOTNO", str(lot, "MAIN_LOTNO")));
        }
        return json(data(rows));
    }

    private Response subLotList(Request r) {
        Set<String> grades = new LinkedHashSet<>();
        for (JsonObject lot : lots(r.p("BRID"), null, r.p("LOTNO"), null, null)) {
            lot.getAsJsonArray("PKT_GRADE").forEach(g -> grades.add(g.getAsString()));
        }
        return json(data(grades.stream().map(g -> row("PKT_GRADE", g)).collect(Collectors.toList())));
    }

    // ---------------------------------------------------------------- lot reports (JSON or PDF)

    private Response roughList(Request r) throws IOException {
        Set<String> lotNos = lotNos(lots(r.p("brid"), r.p("main_lotno"), r.p("lotno"), null, null));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : table("rough_purchases")) {
            if (!lotNos.contains(str(p, "LOTNO")) || !inDates(str(p, "INW_DATE"), r.p("fr_date"), r.p("to_date"))
                    || !matches(str(p, "RGH_TYPE_ID"), r.p("rgh_type")) || !matches(str(p, "ORIGIN_ID"), r.p("origin"))) {
                continue;
            }
            JsonObject lot = lot(str(p, "LOTNO"));
            JsonObject row = new JsonObject();
            row.addProperty("INW_DATE", str(p, "INW_DATE"));
            row.addProperty("MAIN_LOTNO", str(lot, "MAIN_LOTNO"));
            row.addProperty("DISP_LOTNO", str(lot, "DISP_LOTNO"));
            row.addProperty("LOTNO", str(p, "LOTNO"));
            row.addProperty("PCS", str(p, "PCS"));
            row.addProperty("CTS", str(p, "CTS"));
            row.addProperty("PRICE", str(p, "PRICE"));
            row.addProperty("RGH_TYPE_ID", str(p, "RGH_TYPE_ID"));
            row.addProperty("RGH_TYPE", roughCode(str(p, "RGH_TYPE_ID")));
            row.addProperty("ORIGIN_ID", str(p, "ORIGIN_ID"));
            row.addProperty("ORIGIN", roughCode(str(p, "ORIGIN_ID")));
            row.addProperty("OS_DAYS", str(p, "OS_DAYS"));
            row.addProperty("INV_AVG", ratio(num(p, "PRICE"), num(p, "CTS"), 2));
            row.addProperty("EXP_POL", str(p, "EXP_POL"));
            rows.add(row);
        }
        return report(r, "Rough List Report", data(rows), rows);
    }

    private Response lotResults(Request r) throws IOException {
        Set<String> lotNos = lotNos(lots(r.p("brid"), r.p("main_lotno"), r.p("lotno"), r.p("fr_date"), r.p("to_date")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : rowsOf("lot_results", lotNos, "PKT_GRADE", r.p("sub_lotno"))) {
            JsonObject lot = lot(str(s, "LOTNO"));
            boolean polished = has(s, "POL_CTS") && has(s, "POL_PCS");
            JsonObject row = new JsonObject();
            row.addProperty("LOTNO", str(s, "LOTNO"));
            row.addProperty("SUB_LOTNO", str(s, "PKT_GRADE"));
            row.addProperty("DISP_LOTNO", str(lot, "DISP_LOTNO"));
            row.addProperty("RGH_ISS_DATE", str(lot, "LOT_DATE"));
            copy(s, row, "INTREST_RATE", "LABOUR", "TERM_DAYS", "COST_PER", "CTS", "PCS", "MKBL_PCS", "MKBL_CTS");
            row.addProperty("MKBL_PER", ratio(100 * num(s, "MKBL_CTS"), num(s, "CTS"), 2));
            copy(s, row, "POL_PCS", "POL_CTS");
            row.addProperty("POL_PER", has(s, "POL_CTS") ? ratio(100 * num(s, "POL_CTS"), num(s, "CTS"), 2) : null);
            copy(s, row, "TOT_MKBL_CTS", "CLV_LOSS", "MFG_LOSS");
            row.addProperty("LOSS", has(s, "CLV_LOSS") || has(s, "MFG_LOSS") ? fmt(num(s, "CLV_LOSS") + num(s, "MFG_LOSS"), 3) : null);
            copy(s, row, "REJ_CTS", "N_OUT_DATA", "OS_PCS", "OS_CTS", "RGH_OS_CTS", "POL_OUT_PCS", "POL_OUT_CTS");
            row.addProperty("MKBL_SIZE", orZero(ratio(num(s, "MKBL_CTS"), num(s, "MKBL_PCS"), 3)));
            row.addProperty("POL_SIZE", polished ? orZero(ratio(num(s, "POL_CTS"), num(s, "POL_PCS"), 3)) : "0");
            copy(s, row, "RGH_OUT_CTS", "WGT_DIFF", "FINAL_STONE_RATE");
            row.addProperty("FINAL_RATE_PER_CTS", has(s, "FINAL_STONE_RATE") ? ratio(num(s, "FINAL_STONE_RATE"), num(s, "POL_CTS"), 2) : null);
            rows.add(row);
        }
        return report(r, "Lot Result Report", data(rows), rows);
    }

    private Response csspStock(Request r) throws IOException {
        Set<String> lotNos = lotNos(lots(r.p("brid"), r.p("main_lotno"), r.p("lotno"), r.p("fr_date"), r.p("to_date")));
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> stage : group(rowsOf("cssp_stock", lotNos, null, null), "STAGE").entrySet()) {
            List<JsonObject> g = stage.getValue();
            JsonObject row = new JsonObject();
            row.addProperty("STAGE", stage.getKey());
            row.addProperty("CURRCTS", fmt(sum(g, "CURRCTS"), 3));
            row.addProperty("CLVLOSS", fmt(sum(g, "CLVLOSS"), 3));
            row.addProperty("AMOUNT", fmt(sum(g, "AMOUNT"), 2));
            row.addProperty("ORG_CTS", fmt(sum(g, "ORG_CTS"), 3));
            row.addProperty("MKBLCTS", fmt(sum(g, "MKBLCTS"), 3));
            row.addProperty("RATE_PROCCTS", orZero(ratio(sum(g, "AMOUNT"), sum(g, "CURRCTS"), 2)));
            row.addProperty("EXPPOL", fmt(sum(g, "EXPPOL"), 3));
            row.addProperty("RATE_EXPPOL", orZero(ratio(sum(g, "AMOUNT"), sum(g, "EXPPOL"), 2)));
            rows.add(row);
        }
        // Lot carats and average rough price per carat, from the purchases of the lots that have rows.
        Set<String> withRows = rowsOf("cssp_stock", lotNos, null, null).stream().map(x -> str(x, "LOTNO")).collect(Collectors.toSet());
        List<JsonObject> purchases = rowsOf("rough_purchases", withRows, null, null);
        List<JsonObject> lotData = new ArrayList<>();
        if (!purchases.isEmpty()) {
            lotData.add(row("LOT_CTS", fmt(sum(purchases, "CTS"), 2), "LOT_AVG", orZero(ratio(sum(purchases, "PRICE"), sum(purchases, "CTS"), 2))));
        }
        JsonObject out = data(rows);
        out.add("lot_data", GSON.toJsonTree(lotData));
        List<JsonObject> pdfRows = new ArrayList<>(rows);
        pdfRows.addAll(lotData);
        return report(r, "CSSP Stock Report", out, pdfRows);
    }

    private Response predictions(Request r) throws IOException {
        Set<String> lotNos = lotNos(lots(r.p("brid"), r.p("main_lotno"), r.p("lotno"), null, null));
        List<JsonObject> matched = rowsOf("predictions", lotNos, null, null);
        matched.sort(Comparator.comparingDouble(x -> num(x, "LVL_ID")));
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> level : group(matched, "LVL_ID").entrySet()) {
            List<JsonObject> g = level.getValue();
            double org = sum(g, "ORG_CTS");
            double main = sum(g, "MAIN_EXP_POL");
            double tops = sum(g, "TOPS_EXP_POL");
            double mainValue = sum(g, "MAIN_EST_VALUE");
            double topsValue = sum(g, "TOPS_EST_VALUE");
            double value = mainValue + topsValue;
            JsonObject row = new JsonObject();
            row.addProperty("LVL_ID", level.getKey());
            row.addProperty("LVL_NAME", levelName(level.getKey()));
            row.addProperty("M Pkts", fmt(sum(g, "M Pkts"), 0));
            row.addProperty("ORG_CTS", fmt(org, 3));
            row.addProperty("EXP_POL", fmt(main + tops, 3));
            row.addProperty("MAIN_EXP_POL", fmt(main, 3));
            row.addProperty("TOPS_EXP_POL", fmt(tops, 3));
            row.addProperty("YIELD", orZero(ratio(100 * (main + tops), org, 2)));
            row.addProperty("Est Value", fmt(value, 2));
            row.addProperty("MAIN_EST_PER", orZero(ratio(100 * mainValue, value, 2)));
            row.addProperty("TOPS_EST_PER", orZero(ratio(100 * topsValue, value, 2)));
            row.addProperty("ORG_AVG", orZero(ratio(value, org, 2)));
            row.addProperty("EXP_AVG", orZero(ratio(value, main + tops, 2)));
            rows.add(row);
        }
        return report(r, "Prediction Report", data(rows), rows);
    }

    /** Each top-level array is one graph: the share (PER1, percent) of expected polish carats per label. */
    private Response graphData(Request r) {
        List<JsonObject> pkts = mainPktRows(r.p("brid"), r.p("main_lotno"), r.p("lotno"), null);
        String[][] graphs = {{"SHAPE", "SHAPE_ID", "SHAPE_NAME"}, {"COLOR", "COLOR_ID", "COLOR_NAME"},
                {"PURITY", "PURITY_ID", "PURITY_NAME"}, {"FLUOR", "FLUOR_ID", "FLUOR_NAME"}, {"LEVEL", "LVL_ID", "LVL_NAME"}};
        String wanted = r.p("graphtype");
        JsonObject out = new JsonObject();
        for (String[] graph : graphs) {
            if (!matches(graph[0], wanted)) {
                continue;
            }
            double total = sum(pkts, "EXP_POL");
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> label : group(pkts, graph[1]).entrySet()) {
                double value = sum(label.getValue(), "EXP_POL");
                JsonObject row = new JsonObject();
                row.addProperty(graph[2], label.getKey());
                row.addProperty("EXP_POL", fmt(value, 3));
                row.addProperty("PER1", orZero(ratio(100 * value, total, 2)));
                rows.add(row);
            }
            out.add(graph[0], rows);
        }
        return json(out);
    }

    // ---------------------------------------------------------------- stone plan

    private Response paramValues(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        String column = r.p("srcCol");
        if (!blank(column) && (blank(r.p("brid")) || branch(r.p("brid")))) {
            rows = paramRows(column.trim().toUpperCase(Locale.ROOT));
        }
        return json(data(rows));
    }

    private Response levels(Request r) {
        String id = r.p("lvl_id");
        boolean all = blank(id) || id.trim().equals("0");
        return json(data(table("levels").stream().filter(l -> all || matches(str(l, "LVL_ID"), id)).collect(Collectors.toList())));
    }

    private Response allParams(Request r) {
        JsonObject out = new JsonObject();
        if (user(r.p("user")) == null) {
            out.addProperty("message", "No parameters for this user");
            return json(out);
        }
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("all_para").entrySet()) {
            out.add(e.getKey(), GSON.toJsonTree(paramRows(e.getValue().getAsString())));
        }
        return json(out);
    }

    /** Prices one stone for one plan from the rate table: base price per carat for shape and size, then discounts. */
    private Response prcRate(Request r) {
        String shape = r.p("shape_id");
        String sizeText = r.p("size");
        double size = parse(sizeText);
        Price price = blank(shape) || Double.isNaN(size) ? null
                : price(shape, size, r.p("color_id"), r.p("purity_id"), r.p("cut_id"), r.p("polish_id"),
                        r.p("symmen_id"), r.p("flour_id"), r.p("tension_id"), r.p("certi_id"));
        JsonObject out = new JsonObject();
        List<JsonObject> rows = new ArrayList<>();
        if (price == null) {
            out.addProperty("message", blank(shape) ? "Select a shape" : "No rate for shape " + shape + " at size " + sizeText);
        } else {
            String date = str(db.getAsJsonObject("rates"), "rapa_date");
            JsonObject row = new JsonObject();
            row.addProperty("p_plan", text(r.p("plan")));
            row.addProperty("p_lotno", text(r.p("lot_no")));
            row.addProperty("p_pktno", text(r.p("pkt_no")));
            row.addProperty("p_lvl_id", text(r.p("lvl_id")));
            row.addProperty("p_shape_id", paramName("SHP", shape));
            row.addProperty("p_color_id", paramName("CLR", r.p("color_id")));
            row.addProperty("p_purity_id", paramName("CLA", r.p("purity_id")));
            row.addProperty("p_cut_id", paramName("CUT", r.p("cut_id")));
            row.addProperty("p_polish_id", paramName("POL", r.p("polish_id")));
            row.addProperty("p_symmen_id", paramName("SYMM", r.p("symmen_id")));
            row.addProperty("p_flour_id", paramName("FLOUR", r.p("flour_id")));
            row.addProperty("p_milky_id", paramName("TENSION", r.p("tension_id")));
            row.addProperty("p_certi_id", paramName("LAB", r.p("certi_id")));
            row.addProperty("p_org_final_price", fmt(price.orgFinal, 2));
            row.addProperty("p_final_price", fmt(price.finalPrice, 2));
            row.addProperty("p_rapa_rate", fmt(price.rapa, 2));
            row.addProperty("p_rapa_date", date);
            row.addProperty("P_DISC", fmt(price.totalDiscPer, 2));
            row.addProperty("p_org_disc_amt", fmt(price.orgDiscAmt, 2));
            row.addProperty("p_org_disc_date", date);
            row.addProperty("p_para_disc_per", fmt(price.paraDiscPer, 2));
            row.addProperty("p_para_disc_amt", fmt(price.paraDiscAmt, 2));
            row.addProperty("p_demd_id", price.demandId);
            row.addProperty("p_demd_back_per", fmt(price.demandPer, 2));
            row.addProperty("p_demd_amount", fmt(price.demandAmt, 2));
            row.addProperty("p_demd_rate_per_cts", fmt(price.finalPrice / size, 2));
            row.addProperty("Exp_pol", fmt(size, 3));
            rows.add(row);
        }
        out.add("data", GSON.toJsonTree(rows));
        return json(out);
    }

    /** key = the JSON array of the stone-plan rows on screen (sent without URL-encoding). */
    private Response stonePlanPdf(Request r) throws IOException {
        String key = r.p("key");
        List<JsonObject> rows = new ArrayList<>();
        if (!blank(key)) {
            try {
                for (JsonElement e : parseJson(new StringReader(key)).getAsJsonArray()) {
                    rows.add(e.getAsJsonObject());
                }
            } catch (RuntimeException e) {
                return Response.error(400, "key must be a JSON array of objects");
            }
        }
        return Response.pdf(Pdf.render("Stone Plan", rows.size() + " stone(s)", lines(rows)));
    }

    // ---------------------------------------------------------------- Retrofit reports

    private Response sieveData(Request r) {
        Set<String> lotNos = lotNos(lots(r.p("p_brid"), null, r.p("p_lotno"), null, null));
        List<JsonObject> matched = rowsOf("sieve", lotNos, "PKT_GRADE", r.p("p_sub_lotno"));
        matched.sort(Comparator.comparing((JsonObject x) -> str(x, "POL_SIZE")).thenComparing(x -> str(x, "SHAPE")));
        double total = sum(matched, "EXP_CTS");
        List<JsonObject> detail = new ArrayList<>();
        for (JsonObject s : matched) {
            JsonObject row = new JsonObject();
            copy(s, row, "LOTNO", "PKT_GRADE", "POL_SIZE", "SHAPE", "PCS", "EXP_CTS", "STONE_RATE");
            row.addProperty("RATE_PER_CTS", orZero(ratio(num(s, "STONE_RATE"), num(s, "EXP_CTS"), 2)));
            row.addProperty("PER1", orZero(ratio(100 * num(s, "EXP_CTS"), total, 2)));
            detail.add(row);
        }
        List<JsonObject> bySize = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> size : group(matched, "POL_SIZE").entrySet()) {
            List<JsonObject> g = size.getValue();
            JsonObject row = new JsonObject();
            row.addProperty("LOTNO", g.stream().map(x -> str(x, "LOTNO")).distinct().collect(Collectors.joining(",")));
            row.addProperty("POL_SIZE", size.getKey());
            row.addProperty("SHAPE", "ALL");
            row.addProperty("PCS", fmt(sum(g, "PCS"), 0));
            row.addProperty("EXP_CTS", fmt(sum(g, "EXP_CTS"), 3));
            row.addProperty("STONE_RATE", fmt(sum(g, "STONE_RATE"), 0));
            row.addProperty("RATE_PER_CTS", orZero(ratio(sum(g, "STONE_RATE"), sum(g, "EXP_CTS"), 2)));
            row.addProperty("PER1", orZero(ratio(100 * sum(g, "EXP_CTS"), total, 2)));
            bySize.add(row);
        }
        JsonObject out = data(bySize);
        out.add("data2", GSON.toJsonTree(detail));
        return json(out);
    }

    /** data: one row per department; data2: one row per section. Only rows dated on or before p_fr_date count. */
    private Response production(Request r) {
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject p : table("production")) {
            if (matches(str(p, "BRID"), r.p("p_brid")) && inDates(str(p, "DATE"), null, r.p("p_fr_date"))) {
                matched.add(p);
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> dept : group(matched, "DEPT").entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("DEPT", dept.getKey());
            row.addProperty("PCS", number(sum(dept.getValue(), "PCS"), 0));
            row.addProperty("CTS", number(sum(dept.getValue(), "CTS"), 3));
            row.addProperty("EXP_POL", number(sum(dept.getValue(), "EXP_POL"), 3));
            row.addProperty("NET_CTS", number(sum(dept.getValue(), "NET_CTS"), 3));
            data.add(row);
        }
        JsonArray data2 = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> section : group(matched, "SECTION").entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("DEPT", section.getKey());
            row.addProperty("PCS", number(sum(section.getValue(), "PCS"), 0));
            row.addProperty("CTS", number(sum(section.getValue(), "CTS"), 3));
            row.addProperty("EXP_POL", number(sum(section.getValue(), "EXP_POL"), 3));
            data2.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.add("data2", data2);
        return json(out);
    }

    private Response planOk(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : rowsOf("plan_ok", lotNos(lots(r.p("p_brid"), null, r.p("p_lotno"), null, null)), null, null)) {
            JsonObject row = new JsonObject();
            copy(p, row, "LOTNO", "SUB_LOTNO", "PCS", "CTS", "EXP_POL", "STONE_VAL", "REMARK");
            rows.add(row);
        }
        return json(data(rows));
    }

    private Response categoryData(Request r) {
        Set<String> lotNos = lotNos(lots(r.p("brid"), null, r.p("lotno"), null, null));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : rowsOf("assortment", lotNos, "PKT_GRADE", r.p("sub_lotno"))) {
            JsonObject row = new JsonObject();
            copy(a, row, "LOTNO", "RGH_CATE", "PKT_GRADE", "PCS", "CTS");
            row.addProperty("V_SIZE", orZero(ratio(num(a, "CTS"), num(a, "PCS"), 3)));
            copy(a, row, "RATE");
            row.addProperty("VALUE", fmt(num(a, "CTS") * num(a, "RATE"), 2));
            copy(a, row, "EXP_POL");
            row.addProperty("RATE_PER_CTS", orZero(ratio(num(a, "STONE_RATE"), num(a, "EXP_POL"), 2)));
            copy(a, row, "STONE_RATE");
            rows.add(row);
        }
        return json(data(rows));
    }

    private Response polishData(Request r) {
        Set<String> lotNos = lotNos(lots(r.p("brid"), null, r.p("lotno"), null, null));
        List<JsonObject> matched = rowsOf("polish_stock", lotNos, "PKT_GRADE", r.p("sub_lotno"));
        matched.sort(Comparator.comparingDouble(x -> num(x, "POL_SIZE")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : matched) {
            double pcs = num(p, "BAL_POL_PCS") + num(p, "OUTW_POL_PCS");
            double cts = num(p, "BAL_POL_CTS") + num(p, "OUTW_POL_CTS");
            double value = num(p, "BAL_VALUE") + num(p, "OUTW_VALUE");
            JsonObject row = new JsonObject();
            copy(p, row, "LOTNO", "PKT_GRADE", "POL_SIZE", "ITEM", "BAL_POL_PCS", "BAL_POL_CTS");
            row.addProperty("BAL_RATE_PER_CTS", orZero(ratio(num(p, "BAL_VALUE"), num(p, "BAL_POL_CTS"), 2)));
            copy(p, row, "BAL_VALUE", "OUTW_POL_PCS", "OUTW_POL_CTS");
            row.addProperty("OUTW_RATE_PER_CTS", orZero(ratio(num(p, "OUTW_VALUE"), num(p, "OUTW_POL_CTS"), 2)));
            copy(p, row, "OUTW_VALUE", "ORG_CTS");
            row.addProperty("POL_PCS", fmt(pcs, 0));
            row.addProperty("POL_CTS", fmt(cts, 3));
            row.addProperty("RATE_PER_CTS", orZero(ratio(value, cts, 2)));
            row.addProperty("STONE_VAL", fmt(value, 2));
            rows.add(row);
        }
        return json(data(rows));
    }

    /** Main-packet rows with parameter names in the *_ID keys and prices from the rate table. */
    private List<JsonObject> mainPktRows(String brid, String mainLot, String lotNo, String mainPkt) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : rowsOf("main_pkt_cssp", lotNos(lots(brid, mainLot, lotNo, null, null)), "MAINPKTNO", mainPkt)) {
            double pcs = Math.max(1, num(m, "PCS"));
            Price price = price(str(m, "SHAPE_ID"), num(m, "EXP_POL") / pcs, str(m, "COLOR_ID"), str(m, "PURITY_ID"), str(m, "CUT_ID"),
                    str(m, "POLISH_ID"), str(m, "SYM_ID"), str(m, "FLUOR_ID"), str(m, "TENSION_ID"), str(m, "LAB_ID"));
            JsonObject row = new JsonObject();
            copy(m, row, "LOTNO", "MAINPKTNO", "PKTNO", "ITEM", "ORG_CTS", "PCS", "CTS", "EXP_POL", "PRED_DATE");
            row.addProperty("SHAPE_ID", paramName("SHP", str(m, "SHAPE_ID")));
            row.addProperty("COLOR_ID", paramName("CLR", str(m, "COLOR_ID")));
            row.addProperty("PURITY_ID", paramName("CLA", str(m, "PURITY_ID")));
            row.addProperty("CUT_ID", paramName("CUT", str(m, "CUT_ID")));
            row.addProperty("POLISH_ID", paramName("POL", str(m, "POLISH_ID")));
            row.addProperty("SYM_ID", paramName("SYMM", str(m, "SYM_ID")));
            row.addProperty("FLUOR_ID", paramName("FLOUR", str(m, "FLUOR_ID")));
            row.addProperty("TENSION_ID", paramName("TENSION", str(m, "TENSION_ID")));
            row.addProperty("LAB_ID", paramName("LAB", str(m, "LAB_ID")));
            row.addProperty("LVL_ID", levelName(str(m, "LVL_ID")));
            copy(m, row, "CURR_MAIN_DEPT", "CURR_P_ENTITY", "CURR_ENTITY", "OS_STATUS");
            row.addProperty("RAPO_RATE", price == null ? null : fmt(price.rapa, 2));
            row.addProperty("DISC_PER", price == null ? null : fmt(price.totalDiscPer, 2));
            row.addProperty("RATE_PER_CTS", price == null ? null : fmt(price.finalPrice / (num(m, "EXP_POL") / pcs), 2));
            row.addProperty("STONE_RATE", price == null ? null : fmt(price.finalPrice * pcs, 2));
            copy(m, row, "PRICE_LIST_TYPE");
            rows.add(row);
        }
        return rows;
    }

    // ---------------------------------------------------------------- pricing

    private static final class Price {
        double rapa;
        double orgFinal;
        double orgDiscAmt;
        double paraDiscPer;
        double paraDiscAmt;
        String demandId;
        double demandPer;
        double demandAmt;
        double finalPrice;
        double totalDiscPer;
    }

    /**
     * list = base price per carat x size; colour and purity discounts give the "org" price; cut,
     * polish, symmetry, fluorescence, tension/milky and lab discounts follow; a demand premium per
     * shape ends it. Discounts are percentages (negative lowers the price). Null if no base rate.
     */
    private Price price(String shape, double size, String color, String purity, String cut, String polish,
                        String symm, String flour, String tension, String certi) {
        JsonObject rates = db.getAsJsonObject("rates");
        double carats = new BigDecimal(size).setScale(2, RoundingMode.HALF_UP).doubleValue();
        Double base = null;
        for (String wanted : new String[] {text(shape).trim(), "*"}) {
            for (JsonObject entry : list(rates.getAsJsonArray("base"))) {
                if (base == null && str(entry, "SHAPE").equals(wanted)) {
                    for (JsonElement range : entry.getAsJsonArray("SIZES")) {
                        JsonArray b = range.getAsJsonArray();
                        if (carats >= b.get(0).getAsDouble() && carats <= b.get(1).getAsDouble()) {
                            base = b.get(2).getAsDouble();
                        }
                    }
                }
            }
        }
        if (base == null || size <= 0) {
            return null;
        }
        Price p = new Price();
        p.rapa = base;
        double list = base * size;
        double orgPer = disc("color", color) + disc("purity", purity);
        p.orgFinal = list * (1 + orgPer / 100);
        p.orgDiscAmt = list - p.orgFinal;
        p.paraDiscPer = disc("cut", cut) + disc("polish", polish) + disc("symm", symm) + disc("flour", flour)
                + disc("tension", tension) + disc("certi", certi);
        p.paraDiscAmt = p.orgFinal * p.paraDiscPer / 100;
        JsonObject demand = rates.getAsJsonObject("demand");
        p.demandId = demand.has(text(shape).trim()) ? text(shape).trim() : "*";
        p.demandPer = demand.get(p.demandId).getAsDouble();
        p.demandAmt = (p.orgFinal + p.paraDiscAmt) * p.demandPer / 100;
        p.finalPrice = p.orgFinal + p.paraDiscAmt + p.demandAmt;
        p.totalDiscPer = (p.finalPrice / list - 1) * 100;
        return p;
    }

    private double disc(String table, String id) {
        JsonObject t = db.getAsJsonObject("rates").getAsJsonObject("disc").getAsJsonObject(table);
        return blank(id) || !t.has(id.trim()) ? 0 : t.get(id.trim()).getAsDouble();
    }

    // ---------------------------------------------------------------- data helpers

    private List<JsonObject> table(String name) {
        return list(db.getAsJsonArray(name));
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> rows = new ArrayList<>();
        array.forEach(e -> rows.add(e.getAsJsonObject()));
        return rows;
    }

    private JsonObject user(String userId) {
        return blank(userId) ? null
                : table("users").stream().filter(u -> str(u, "user_id").equals(userId.trim())).findFirst().orElse(null);
    }

    private boolean branch(String brid) {
        return table("branches").stream().anyMatch(b -> matches(str(b, "BRID"), brid));
    }

    private JsonObject lot(String lotNo) {
        return table("lots").stream().filter(l -> str(l, "LOTNO").equals(lotNo)).findFirst().orElse(new JsonObject());
    }

    /** Lots of the branch, main lot, lot and (when given) lot-date range. */
    private List<JsonObject> lots(String brid, String mainLot, String lotNo, String from, String to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject lot : table("lots")) {
            if (matches(str(lot, "BRID"), brid) && matches(str(lot, "MAIN_LOTNO"), mainLot) && matches(str(lot, "LOTNO"), lotNo)
                    && inDates(str(lot, "LOT_DATE"), from, to)) {
                out.add(lot);
            }
        }
        return out;
    }

    private static Set<String> lotNos(List<JsonObject> lots) {
        return lots.stream().map(l -> str(l, "LOTNO")).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    /** Rows of a per-lot table whose LOTNO is one of lotNos and whose key (if any) matches filter. */
    private List<JsonObject> rowsOf(String table, Set<String> lotNos, String key, String filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (lotNos.contains(str(row, "LOTNO")) && (key == null || matches(str(row, key), filter))) {
                out.add(row);
            }
        }
        return out;
    }

    private List<JsonObject> paramRows(String column) {
        JsonArray values = db.getAsJsonObject("params").getAsJsonArray(column);
        List<JsonObject> rows = new ArrayList<>();
        if (values != null) {
            for (JsonObject v : list(values)) {
                JsonObject row = row("PARA_ID", column);
                copy(v, row, "PARA_VALUE");
                row.addProperty("PARA_VALUE1", str(v, "SHORT_NAME"));
                copy(v, row, "NUM_VALUE", "SHORT_NAME", "SEQNO");
                rows.add(row);
            }
        }
        return rows;
    }

    /** The short name of a parameter id, the id itself if unknown, or null if no id was given. */
    private String paramName(String column, String id) {
        if (blank(id)) {
            return null;
        }
        for (String col : column.equals("TENSION") ? new String[] {"TENSION", "MILKI"} : new String[] {column}) {
            for (JsonObject v : paramRows(col)) {
                if (str(v, "SEQNO").equals(id.trim())) {
                    return str(v, "SHORT_NAME");
                }
            }
        }
        return id.trim();
    }

    private String levelName(String id) {
        return table("levels").stream().filter(l -> str(l, "LVL_ID").equals(id)).map(l -> str(l, "LVL_DESC")).findFirst().orElse(id);
    }

    private String roughCode(String id) {
        return table("rough_types").stream().filter(t -> str(t, "RGH_TYPE_ID").equals(id)).map(t -> str(t, "RGH_CODE")).findFirst().orElse(id);
    }

    private static Map<String, List<JsonObject>> group(List<JsonObject> rows, String key) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            groups.computeIfAbsent(str(row, key), k -> new ArrayList<>()).add(row);
        }
        return groups;
    }

    // ---------------------------------------------------------------- value helpers

    /** "No filter": absent, empty, the text "null" (a Java null in the app) or "Select" (a spinner placeholder). */
    static boolean blank(String v) {
        return v == null || v.trim().isEmpty() || v.trim().equalsIgnoreCase("null") || v.trim().equalsIgnoreCase("select");
    }

    /** True when there is no filter, or the value equals (ignoring case) one of the comma-separated filter entries. */
    static boolean matches(String value, String filter) {
        if (blank(filter)) {
            return true;
        }
        for (String f : filter.split(",")) {
            if (f.trim().equalsIgnoreCase(value == null ? "" : value.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Dates as the app sends them (d/M/yyyy); an unreadable filter date is ignored. */
    private static boolean inDates(String value, String from, String to) {
        LocalDate date = date(value);
        LocalDate f = blank(from) ? null : date(from);
        LocalDate t = blank(to) ? null : date(to);
        return date == null || ((f == null || !date.isBefore(f)) && (t == null || !date.isAfter(t)));
    }

    private static LocalDate date(String text) {
        if (text == null) {
            return null;
        }
        for (DateTimeFormatter f : DATE_FORMATS) {
            try {
                return LocalDate.parse(text.trim(), f);
            } catch (DateTimeParseException ignored) {
                // try the next format
            }
        }
        return null;
    }

    /** The value as text, or null for a missing key or JSON null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean has(JsonObject o, String key) {
        return str(o, key) != null;
    }

    private static double num(JsonObject o, String key) {
        double v = parse(str(o, key));
        return Double.isNaN(v) ? 0 : v;
    }

    private static double parse(String text) {
        try {
            return text == null ? Double.NaN : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static double sum(List<JsonObject> rows, String key) {
        return rows.stream().mapToDouble(r -> num(r, key)).sum();
    }

    static String fmt(double v, int decimals) {
        return number(v, decimals).toPlainString();
    }

    private static BigDecimal number(double v, int decimals) {
        return new BigDecimal(Double.toString(v)).setScale(decimals, RoundingMode.HALF_UP);
    }

    /** a / b as text, or null when b is 0. */
    private static String ratio(double a, double b, int decimals) {
        return b == 0 ? null : fmt(a / b, decimals);
    }

    private static String orZero(String v) {
        return v == null ? "0" : v;
    }

    private static String text(String v) {
        return blank(v) ? "" : v;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            JsonElement e = from.get(k);
            to.add(k, e == null ? JsonNull.INSTANCE : e);
        }
    }

    private static JsonObject row(String... keyValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            row.add(keyValues[i], keyValues[i + 1] == null ? JsonNull.INSTANCE : new JsonPrimitive(keyValues[i + 1]));
        }
        return row;
    }

    private static JsonObject data(List<JsonObject> rows) {
        JsonObject out = new JsonObject();
        out.add("data", GSON.toJsonTree(rows));
        return out;
    }

    private static Response json(JsonObject body) {
        return Response.json(200, GSON.toJson(body));
    }

    /** pdf=yes turns a report into a PDF listing the same rows; otherwise the JSON body. */
    private static Response report(Request r, String title, JsonObject body, List<JsonObject> rows) throws IOException {
        if (!"yes".equalsIgnoreCase(text(r.p("pdf")).trim())) {
            return json(body);
        }
        String filters = r.params().entrySet().stream().filter(e -> !e.getKey().equals("pdf"))
                .map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("  "));
        return Response.pdf(Pdf.render(title, filters.isEmpty() ? "All rows" : filters, lines(rows)));
    }

    /** One text line per row: key: value pairs. */
    private static List<String> lines(List<JsonObject> rows) {
        Function<Map.Entry<String, JsonElement>, String> pair =
                e -> e.getKey() + ": " + (e.getValue().isJsonNull() ? "-" : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        List<String> lines = new ArrayList<>();
        for (JsonObject row : rows) {
            lines.add((lines.size() + 1) + ". " + row.entrySet().stream().map(pair).collect(Collectors.joining(", ")));
        }
        return lines;
    }
}
