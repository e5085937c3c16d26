/**
 * Backend replacement (stubs/server): the app's API, one handler per path (ConstUrl, form POSTs).
 * Answers are the envelope the app's Gson beans read: HTTP 200, status 200 on success or the code
 * the app checks (301 balance too low, 303 VIP / face video required, 401 not logged in, 400 bad
 * request), message, data / rows + total + count. The current user is the one whose token comes in
 * the X-Access-Token header.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * Every route is bound once in the constructor. call() stores the request's params and token in
 * the p and token fields before it runs a handler, so handlers read their input only through s,
 * need, i and me(). Handlers reach refusals in two ways: they return fail(...) directly, or they
 * throw Fail from a helper such as need, user, post or call, which call() turns back into an
 * answer.
 */
class Api {
    /** A refusal: its answer is sent as is. */
    static class Fail extends RuntimeException {
        /**
         * The envelope built by fail(), returned unchanged by call() when the exception reaches
         * it.
         */
        final Map<String, Object> answer;

        Fail(int status, String message) {
            // There is no cause, suppression is off and no stack trace is filled in, because a
            // Fail only carries an answer back up to call().
            super(message, null, false, false);
            answer = fail(status, message);
        }
    }

    /**
     * The shared store that every handler reads and changes.
     */
    private final Data d;
    /**
     * Base URL used to build file links in upToken and the register link in shareLink and
     * invitation.
     */
    private final String host;
    /**
     * Keyed by the request path without a leading slash, for example "user/sendCode".
     */
    private final Map<String, Supplier<Object>> routes = new HashMap<>();
    /**
     * Source for login tokens, upload tokens, the WeChat-style nonce and SMS codes.
     */
    private final SecureRandom random = new SecureRandom();
    /**
     * Parameters of the current request, replaced on every call().
     */
    private Map<String, String> p;
    private String token;

    Api(Data d, String host) {
        this.d = d;
        this.host = host;
        // d.seq is raised to the largest numeric id among the loaded users and posts.
        // Integer.parseInt throws on an id that is not a number, so stored user and post ids must
        // be numeric.
        for (Data.User u : d.users) d.seq = Math.max(d.seq, Integer.parseInt(u.id));
        for (Data.Post x : d.posts) d.seq = Math.max(d.seq, Integer.parseInt(x.id));
        // login
        routes.put("user/sendCode", this::sendCode);
        // Registering and logging in share one handler: a phone with no user yet gets a new
        // account on its first valid code.
        routes.put("user/registerAndLogin", this::loginByCode);
        routes.put("user/loginByPwd", this::loginByPwd);
        // These three logins always refuse with 400 and never touch the store.
        routes.put("user/loginByGoogle", () -> fail(400, "谷歌登录需要谷歌的服务，请使用手机号登录"));
        routes.put("user/loginByFaceBook", () -> fail(400, "Facebook 登录需要 Facebook 的服务，请使用手机号登录"));
        routes.put("user/loginByShanYan", () -> fail(400, "一键登录需要运营商服务，请使用手机号登录"));
        routes.put("user/queryConfigByKey", this::config);
        // profile, photos, auth
        routes.put("user/getUserInfo", this::userInfo);
        routes.put("user/updateUserInfo", this::updateUser);
        routes.put("user/findById", this::findById);
        routes.put("user/position", this::position);
        routes.put("user/getUpToken", this::upToken);
        routes.put("user/queryChatStatus", this::chatStatus);
        routes.put("user/updateChatStatus", this::updateChatStatus);
        routes.put("access/addPhoto", this::addPhoto);
        routes.put("access/delete", this::deletePhoto);
        routes.put("access/batchPhoto", this::batchPhoto);
        routes.put("access/resetPhotos", this::resetPhotos);
        // me() throws the 401 answer when the token is unknown, so this lambda needs a login like
        // the named handlers.
        routes.put("access/getUserPhotos", () -> ok(me().photos));
        routes.put("label/queryByType", this::labels);
        // people
        routes.put("user/queryIndexList", this::indexList);
        routes.put("user/search", this::search);
        routes.put("community/queryCommunityByUserId", this::homePage);
        routes.put("fans/save", this::follow);
        routes.put("fans/queryUserByFans", this::following);
        routes.put("access/queryByAccess", this::visits);
        routes.put("message/msgIndex", this::msgIndex);
        routes.put("user/blacklist/add", this::block);
        routes.put("report/add", this::report);
        routes.put("report/addQuestion", this::feedback);
        // posts
        routes.put("community/communityList", this::posts);
        routes.put("community/queryIndexCommunity", this::userPosts);
        routes.put("community/save", this::savePost);
        routes.put("community/delete", this::deletePost);
        routes.put("comment/queryByCommunity", this::comments);
        routes.put("comment/save", this::comment);
        routes.put("like/save", this::like);
        routes.put("message/getImgNotify", this::banners);
        // money
        routes.put("user/getBalance", this::balance);
        // None of these list lambdas calls me(), so coin packs, VIP plans, gifts, interacts and
        // help answer without a token.
        routes.put("vip/cList", () -> page(d.coinPacks));
        routes.put("vip/vipList", () -> page(d.vipPlans));
        // The kind string decides later whether the amount is the pack's pricingCost ("vip") or
        // cost, and what the Alipay subject holds.
        routes.put("order/cOrder", () -> order("coin", d.coinPacks));
        routes.put("order/vipOrder", () -> order("vip", d.vipPlans));
        routes.put("order/orderDetail", this::wallet);
        routes.put("payConfig/accountInfo", this::accountInfo);
        routes.put("payConfig/addByUser", this::bindAccount);
        routes.put("order/cashOrderByProfit", this::withdraw);
        routes.put("user/invitation", this::invitation);
        routes.put("user/invitedList", this::invited);
        routes.put("user/queryChatLock", this::chatLock);
        // unlock() tells chat from WeChat only by whether the price key contains "chat".
        routes.put("access/getWeChat", () -> unlock("app.config+android.wechat.price", "解锁微信"));
        routes.put("access/unlockChat", () -> unlock("app.config+android.chat.price", "解锁私聊"));
        routes.put("order/messageOrder", this::messageOrder);
        routes.put("gift/findByAll", () -> page(d.gifts));
        routes.put("gift/reward", this::reward);
        routes.put("order/videoOrder", this::callOrder);
        routes.put("order/orderDeduction", this::deduct);
        routes.put("order/queryOrderBalance", this::callBalance);
        routes.put("order/endOrder", this::endCall);
        routes.put("orderComment/add", this::rate);
        routes.put("skills/getInteractList", () -> page(d.interacts));
        routes.put("message/mesTypeList", this::noticeTypes);
        routes.put("message/listByType", this::notices);
        // Help entries are renamed to question and result and sent whole, not paged.
        routes.put("help/list", () -> ok(d.help.stream().map(h -> map("question", h.question, "result", h.answer)).collect(Collectors.toList())));
        routes.put("user/getDisUrl", this::shareLink);
        routes.put("user/myUserList", this::shareRecords);
        routes.put("user/updatePwd", this::updatePwd);
    }

    /** The answer for the path, or null when there is no such endpoint. */
    Object call(String path, Map<String, String> params, String token) {
        Supplier<Object> h = routes.get(path);
        // An unknown path gives null rather than an envelope, so the caller can tell it apart from
        // a refusal.
        if (h == null) return null;
        // Both fields must be set before the handler runs, because every helper reads them.
        this.p = params;
        this.token = token;
        try {
            return h.get();
        } catch (Fail f) {
            // Only Fail is turned into an answer here; any other exception goes on to the caller.
            return f.answer;
        }
    }

    // ---- envelope ----

    static Map<String, Object> ok(Object data) {
        // Success always carries status 200 and a data key, even when data is null.
        return map("status", 200, "message", "成功", "data", data);
    }

    /**
     * Refusals carry no data key; the HTTP layer still answers 200 and the status field holds the
     * code.
     */
    static Map<String, Object> fail(int status, String message) {
        return map("status", status, "message", message);
    }

    /** A map of the key-value pairs, nulls kept out of the JSON. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        // The arguments are read as key, value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException and a key that is not a String throws ClassCastException.
        // A repeated key keeps its first position but takes the later value.
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    /**
     * Replaces the message in the given map and returns that same map, so it can wrap ok(...)
     * inline.
     */
    private static Map<String, Object> msg(Map<String, Object> m, String message) {
        m.put("message", message);
        return m;
    }

    /** One page (pageNum or pageNo, 1-based; pageSize) of the list, with total and count. */
    private Map<String, Object> page(List<?> all) {
        // pageNo is used when it is sent, otherwise pageNum. The page and the size are both at
        // least 1. With pageSize 10 and pageNum 3, from is (3 - 1) * 10 = 20.
        int size = Math.max(1, i("pageSize", 10)), from = (Math.max(1, i(p.containsKey("pageNo") ? "pageNo" : "pageNum", 1)) - 1) * size;
        Map<String, Object> m = ok(null);
        // Both ends are clamped to the list size. For 25 items, page 3 gives items 20 to 24 and
        // page 4 gives an empty list, not an error. subList is a view of the given list.
        m.put("rows", all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
        // total and count both hold the full list size, not the size of the page.
        m.put("total", all.size());
        m.put("count", all.size());
        return m;
    }

    // ---- request helpers ----

    private String s(String k) {
        String v = p.get(k);
        // Missing and blank values both read as null, so a field sent as "  " counts as absent.
        // Other values are trimmed.
        return v == null || v.isBlank() ? null : v.trim();
    }

    private String need(String k, String message) {
        String v = s(k);
        // The thrown Fail goes up to call(), so any handler can stop at its first missing field.
        if (v == null) throw new Fail(400, message);
        return v;
    }

    private int i(String k, int def) {
        // Goes through num, so "170cm" reads as 170. A value with no digits gives def, and a
        // number outside int range wraps when cast.
        return (int) num(s(k), def);
    }

    /** The first whole number in the text ("25岁" gives 25), or def. */
    static long num(String s, long def) {
        // At most 18 digits are matched, so parseLong never overflows: "-12x" gives -12, and a
        // 19-digit run gives only its first 18 digits. Null is read as an empty text and gives
        // def.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("-?[0-9]{1,18}").matcher(s == null ? "" : s);
        return m.find() ? Long.parseLong(m.group()) : def;
    }

    private Data.User me() {
        // With no token or an unknown one, the lookup result is null and String.valueOf turns it
        // into the text "null", which is then looked up like any other id.
        Data.User u = d.user(String.valueOf(d.tokens.get(token)));
        if (u == null) throw new Fail(401, "请先登录");
        // Any handler that calls me() marks the caller as active, which drives online() and the
        // sort by recent activity.
        u.lastActive = System.currentTimeMillis();
        return u;
    }

    private Data.User user(String id) {
        // A null id gives the 400 answer without a lookup.
        Data.User u = id == null ? null : d.user(id);
        if (u == null) throw new Fail(400, "用户不存在");
        return u;
    }

    private String cfg(String key, String def) {
        return d.config.getOrDefault(key, def);
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            // Each digest byte becomes two lowercase hex digits, so the result is always 32
            // characters.
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            // MD5 is a required JDK algorithm, so this wrapper only turns the checked exception
            // into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    private static String time(long ms) {
        // Uses the JVM's default time zone. Its fixed-width form makes the text sort in time
        // order, which the newest-first sorts on createTime rely on.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private static String now() {
        return time(System.currentTimeMillis());
    }

    private String newToken() {
        // 128 random bits written in base 36 give at most 25 characters. Leading zeros are
        // dropped, so the length can vary.
        return new java.math.BigInteger(128, random).toString(36);
    }

    // ---- views of a user ----

    private boolean blocked(Data.User a, Data.User b) {
        // Blacklist entries are "blocker>blocked"; checking both directions hides each user from
        // the other.
        return d.blacklist.contains(a.id + ">" + b.id) || d.blacklist.contains(b.id + ">" + a.id);
    }

    private int fans(Data.User u) {
        // Follow entries are "follower>followed". Keeping '>' in the suffix stops id 2 from
        // matching "1>12".
        return (int) d.follows.stream().filter(f -> f.endsWith(">" + u.id)).count();
    }

    private List<Data.User> visitors(Data.User u, boolean ofMe) {
        List<Data.User> out = new ArrayList<>();
        // Walking backwards gives newest first, because visit() always appends and removes the
        // older entry for the same pair.
        for (int k = d.visits.size() - 1; k >= 0; k--) {
            Data.Visit v = d.visits.get(k);
            // With ofMe the list holds those who viewed u; without it, the users u viewed.
            if ((ofMe ? v.to : v.from).equals(u.id)) out.add(d.user(ofMe ? v.from : v.to));
        }
        return out;
    }

    private static boolean verified(Data.User u) {
        // chatStatus 2 counts whatever checkStatus is, while chatStatus 1 counts only once
        // checkStatus is "1".
        return u.chatStatus == 2 || (u.chatStatus == 1 && "1".equals(u.checkStatus));
    }

    /** Kilometres between two users as text ("3.25"), or null when either place is unknown. */
    private static String distance(Data.User a, Data.User b) {
        // Only lat is tested; geography(), position() and savePost always set lng together with
        // it.
        if (a.lat == null || b.lat == null) return null;
        // Spherical law of cosines with an Earth radius of 6371 km. Two points one degree of
        // latitude apart on the same meridian give 6371 * π / 180 ≈ "111.19".
        double la = Math.toRadians(a.lat), lb = Math.toRadians(b.lat), dl = Math.toRadians(b.lng - a.lng);
        double c = Math.sin(la) * Math.sin(lb) + Math.cos(la) * Math.cos(lb) * Math.cos(dl);
        // min(1, c) keeps rounding from pushing c above 1, where acos would give NaN. The same
        // point twice gives "0.00".
        return String.format(Locale.ROOT, "%.2f", 6371 * Math.acos(Math.min(1, c)));
    }

    private static double km(Data.User a, Data.User b) {
        String s = distance(a, b);
        // An unknown place sorts after every known one. Parsing the rounded text means distances
        // equal to two decimals tie.
        return s == null ? Double.MAX_VALUE : Double.parseDouble(s);
    }

    private static int online(Data.User u) {
        // Active within the last 10 minutes gives 1, otherwise 3. lastActive 0 (never active)
        // always gives 3.
        return System.currentTimeMillis() - u.lastActive < 10 * 60_000 ? 1 : 3;
    }

    /** The logged-in user's own record (LoginBean.DataBean). */
    private Map<String, Object> own(Data.User u) {
        // Adds private fields to base(); other users only ever get other().
        Map<String, Object> m = base(u);
        m.put("phone", u.phone);
        // A string "1" or "0" here, while other() sends isVip as a number.
        m.put("isVip", u.vip ? "1" : "0");
        m.put("vipEndTime", u.vipEndTime);
        m.put("coinNum", u.coinNum);
        // likeNum here counts the users u follows; fansNum counts those following u.
        m.put("likeNum", d.follows.stream().filter(f -> f.startsWith(u.id + ">")).count());
        // Visitors are deduplicated through a HashSet before counting.
        m.put("watchNum", new HashSet<>(visitors(u, true)).size());
        m.put("fansNum", fans(u));
        m.put("photos", u.photos);
        m.put("weChat", u.weChat);
        m.put("checkStatus", u.checkStatus);
        m.put("invitationCode", u.invitationCode);
        m.put("languages", u.languages);
        m.put("videoUrl", u.videoUrl);
        m.put("videoOrderUrl", u.videoOrderUrl);
        m.put("preVideoUrl", u.preVideoUrl);
        return m;
    }

    private Map<String, Object> base(Data.User u) {
        // The id is sent as both id and shortId, and the nickname as both nickName and user.
        // lastActiveTIme is left null while lastActive is 0.
        return map("id", u.id, "shortId", u.id, "nickName", u.nickName, "user", u.nickName, "icon", u.icon,
                "gender", u.gender, "age", u.age, "career", u.career, "stature", u.stature, "weight", u.weight,
                "friendScope", u.friendScope, "signature", u.signature, "labels", u.labels, "friendLabel", u.friendLabel,
                "constellation", u.constellation, "hometown", u.hometown, "nationality", u.nationality, "voice", u.voice,
                "chatStatus", u.chatStatus, "videoCost", u.videoCost,
                "lastActiveTIme", u.lastActive == 0 ? null : time(u.lastActive), "createTime", u.createTime);
    }

    /** Another user as the viewer sees them: list rows (HomeBean) and the detail page (UserDetail). */
    private Map<String, Object> other(Data.User u, Data.User viewer) {
        Map<String, Object> m = base(u);
        m.put("isVip", u.vip ? 1 : 0);
        // The online value fills both isLine and bussinessStatus.
        m.put("isLine", online(u));
        m.put("bussinessStatus", online(u));
        // The viewer's distance to u as text, or null when either place is unknown.
        m.put("distance", distance(viewer, u));
        m.put("photosNum", u.photos.size());
        // openWechat says only whether a WeChat id is set; the id itself is given out by chatLock
        // or unlock.
        m.put("openWechat", u.weChat == null ? 0 : 1);
        // 1 when the viewer follows u.
        m.put("isFans", d.follows.contains(viewer.id + ">" + u.id) ? 1 : 0);
        m.put("fansNum", fans(u));
        return m;
    }

    private Map<String, Object> post(Data.Post x, Data.User viewer) {
        // The author is looked up for every post, so a post whose author is missing from d.users
        // fails at o.id.
        Data.User o = d.user(x.user);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", x.id);
        m.put("user", x.user);
        m.put("type", x.type);
        m.put("content", x.content);
        m.put("infoUrl", x.infoUrl);
        m.put("likeNum", x.likes.size());
        m.put("isLike", x.likes.contains(viewer.id) ? 1 : 0);
        m.put("commentNum", x.comments.size());
        m.put("noComment", x.noComment);
        m.put("position", x.position);
        // A throwaway User carries the post's coordinates so that distance() can be reused; the
        // result is null when the post or the viewer has no place.
        Data.User at = new Data.User();
        at.lat = x.lat;
        at.lng = x.lng;
        m.put("distance", distance(viewer, at));
        m.put("createTime", x.createTime);
        // Posts are never edited, so updateTime repeats createTime.
        m.put("updateTime", x.createTime);
        m.put("userInfo", map("id", o.id, "icon", o.icon, "nickName", o.nickName, "gender", o.gender,
                "isVip", o.vip ? "1" : "0", "chatStatus", o.chatStatus));
        return m;
    }

    private List<Object> rows(List<Data.User> us, Data.User viewer) {
        return us.stream().map(u -> (Object) other(u, viewer)).collect(Collectors.toList());
    }

    /** Registered users other than the viewer that neither blocked the other. */
    private List<Data.User> people(Data.User viewer) {
        // Drops users with gender 3, whom updateUser treats as still registering. It also drops
        // the viewer (matched by reference) and anyone blocked in either direction.
        return d.users.stream().filter(u -> u.gender != 3 && u != viewer && !blocked(u, viewer)).collect(Collectors.toList());
    }

    private void log(Data.User u, int type, String title, int coins) {
        // Callers use type 1 for earnings, 2 for spending and 4 for withdrawals, with coins signed
        // to match; wallet() filters on the type.
        Data.Log l = new Data.Log();
        l.user = u.id;
        l.type = type;
        l.title = title;
        l.coinNum = coins;
        l.createTime = now();
        // Adding at index 0 keeps the logs newest first, so wallet pages need no sorting.
        d.logs.add(0, l);
    }

    private void geography(Data.User u) {
        String g = s("geography");
        // The value is "longitude,latitude": "116.4,39.9" sets lng 116.4 and lat 39.9. Anything
        // that does not look like two numbers leaves the place unchanged.
        if (g != null && g.matches("-?[0-9.]+,-?[0-9.]+")) {
            u.lng = Double.valueOf(g.split(",")[0]);
            u.lat = Double.valueOf(g.split(",")[1]);
        }
    }

    private void visit(Data.User from, Data.User to) {
        // Viewing one's own page is not recorded.
        if (from == to) return;
        // The pair's earlier entry is removed before appending, so each viewer-viewed pair appears
        // once and moves to the newest end.
        d.visits.removeIf(v -> v.from.equals(from.id) && v.to.equals(to.id));
        Data.Visit v = new Data.Visit();
        v.from = from.id;
        v.to = to.id;
        v.time = System.currentTimeMillis();
        d.visits.add(v);
    }

    // ---- login ----

    private Object sendCode() {
        String phone = need("phone", "请输入手机号");
        // Only 6 to 15 digits are accepted; the country code is used only in the printed line.
        if (!phone.matches("[0-9]{6,15}")) return fail(400, "手机号格式不正确");
        // Six digits, zero-padded, so 4821 becomes "004821". A new request replaces any earlier
        // code for that phone.
        String code = String.format("%06d", random.nextInt(1_000_000));
        d.codes.put(phone, code);
        // The code is printed to standard output; nothing here sends an SMS.
        System.out.println("[backend] SMS code for +" + p.getOrDefault("countryCode", "86") + " " + phone + ": " + code);
        return msg(ok(null), "验证码已发送");
    }

    private Object loginByCode() {
        String phone = need("phone", "请输入手机号"), code = need("code", "请输入验证码");
        // A wrong code leaves the stored code valid, while a right one is removed so it works only
        // once.
        if (!code.equals(d.codes.get(phone))) return fail(400, "验证码错误");
        d.codes.remove(phone);
        Data.User u = d.users.stream().filter(x -> phone.equals(x.phone)).findFirst().orElse(null);
        // An unknown phone gets a new account, which then goes through updateUser's registration
        // step.
        if (u == null) (u = register()).phone = phone;
        return login(u);
    }

    private Object loginByPwd() {
        String phone = need("phone", "请输入手机号");
        Data.User u = d.users.stream().filter(x -> phone.equals(x.phone)).findFirst().orElse(null);
        if (u == null) return fail(400, "该手机号尚未注册");
        // Accounts made by code login have no password until updatePwd sets one.
        if (u.pwd == null) return fail(400, "尚未设置密码，请用验证码登录");
        // Compared ignoring case against the stored value, so a hex digest sent in either case
        // matches.
        if (!u.pwd.equalsIgnoreCase(String.valueOf(s("pwd")))) return fail(400, "密码错误");
        return login(u);
    }

    private Data.User register() {
        Data.User u = new Data.User();
        u.id = d.next();
        // Invitation codes are "Y" plus the id and are matched ignoring case in updateUser.
        u.invitationCode = "Y" + u.id;
        u.nationality = s("nationality");
        u.languages = s("languages");
        u.createTime = now();
        d.users.add(u);
        return u;
    }

    private Object login(Data.User u) {
        // One token for this API and one for the IM side, both mapped to the user id. Earlier
        // tokens are not removed, so several logins stay valid at once.
        String t = newToken(), rc = newToken();
        d.tokens.put(t, u.id);
        d.imTokens.put(rc, u.id);
        u.lastActive = System.currentTimeMillis();
        if (s("languages") != null) u.languages = s("languages");
        Map<String, Object> m = msg(ok(own(u)), "登录成功");
        // The tokens go in a separate token key beside data.
        m.put("token", Map.of("token", t, "RC_TOKEN", rc));
        return m;
    }

    /** One config value (key, e.g. "app.chat+needFee"), or all of them without a key. */
    private Object config() {
        String key = s("key");
        // With no key the whole config map is sent.
        if (key == null) return ok(d.config);
        return d.config.containsKey(key) ? ok(d.config.get(key)) : fail(400, "没有该配置: " + key);
    }

    // ---- profile, photos, auth ----

    private Object userInfo() {
        Data.User me = me();
        // Any request for user info also updates the caller's place when geography is sent.
        geography(me);
        if (s("toUserId") == null) return ok(own(me));
        Data.User u = user(s("toUserId"));
        if (blocked(u, me)) return fail(400, "该用户不可见");
        // Viewing another user records a visit, which shows in visits() and msgIndex.
        visit(me, u);
        Map<String, Object> m = other(u, me);
        // Full photo objects here, while homePage sends only URLs.
        m.put("photos", u.photos);
        return ok(m);
    }

    private Object updateUser() {
        Data.User u = me();
        // Gender 3 marks an account that is still registering; gender and a nickname are required
        // only in that state.
        boolean registering = u.gender == 3;
        if (registering) {
            int g = i("gender", 0);
            // Registration refusals go through withInfo, because the register screen shows info
            // rather than message.
            if (g != 1 && g != 2) return withInfo(fail(400, "请选择性别"));
            if (s("nickName") == null) return withInfo(fail(400, "请输入昵称"));
            String code = s("invitationCode");
            if (code != null) {
                // Users cannot enter their own code. Everything is checked before gender is set,
                // so a refused request leaves the account still registering.
                Data.User by = d.users.stream().filter(x -> code.equalsIgnoreCase(x.invitationCode) && x != u).findFirst().orElse(null);
                if (by == null) return withInfo(fail(400, "邀请码不存在"));
                u.inviter = by.id;
            }
            u.gender = g;
        }
        // Sending nickName blank is refused; leaving it out keeps the old one.
        if (p.containsKey("nickName") && s("nickName") == null) return fail(400, "昵称不能为空");
        if (s("nickName") != null) u.nickName = s("nickName");
        if (s("icon") != null) u.icon = s("icon");
        // i() falls back to the current age, so a value with no digits leaves it unchanged.
        if (s("age") != null) u.age = i("age", u.age);
        // A present but blank value clears stature or weight to null; an absent key leaves it as
        // it was.
        if (p.containsKey("stature")) u.stature = s("stature") == null ? null : i("stature", 0);
        if (p.containsKey("weight")) u.weight = s("weight") == null ? null : i("weight", 0);
        for (String k : List.of("career", "friendScope", "friendLabel", "signature", "labels", "constellation", "voice",
                "hometown", "nationality", "videoUrl", "videoOrderUrl", "preVideoUrl", "weChat")) {
            // Only keys that were sent are touched; a key sent blank clears that field to null.
            if (!p.containsKey(k)) continue;
            String v = s(k);
            switch (k) {
                case "career": u.career = v; break;
                case "friendScope": u.friendScope = v; break;
                case "friendLabel": u.friendLabel = v; break;
                case "signature": u.signature = v; break;
                case "labels": u.labels = v; break;
                case "constellation": u.constellation = v; break;
                case "voice": u.voice = v; break;
                case "hometown": u.hometown = v; break;
                case "nationality": u.nationality = v; break;
                case "videoUrl": u.videoUrl = v; break;
                case "videoOrderUrl": u.videoOrderUrl = v; break;
                case "preVideoUrl": u.preVideoUrl = v; break;
                // weChat is the only key the switch does not name.
                default: u.weChat = v;
            }
        }
        if (p.containsKey("photos")) {
            // The comma list replaces only the type 1 photos, in its order, and other types stay
            // after them. With type 1 photos A and B plus a type 4 V, "B,C" gives B, a new C, then
            // V. Listed URLs that already exist keep their photo objects, so their ids and flags
            // survive.
            List<String> urls = s("photos") == null ? List.of() : Arrays.asList(s("photos").split(","));
            List<Data.Photo> kept = new ArrayList<>();
            for (String url : urls) {
                Data.Photo ph = u.photos.stream().filter(x -> x.type == 1 && x.url.equals(url.trim())).findFirst().orElseGet(() -> photo(url.trim(), 1));
                kept.add(ph);
            }
            u.photos.removeIf(x -> x.type == 1);
            u.photos.addAll(0, kept);
        }
        return withInfo(msg(ok(own(u)), registering ? "注册成功" : "保存成功"));
    }

    /** RegisterActivity shows info rather than message. */
    private static Map<String, Object> withInfo(Map<String, Object> m) {
        // The message is copied into info, so the answer carries both.
        m.put("info", m.get("message"));
        return m;
    }

    private Data.Photo photo(String url, int type) {
        Data.Photo ph = new Data.Photo();
        // Photo ids come from the same d.next() sequence as users and posts, parsed to int.
        ph.id = Integer.parseInt(d.next());
        ph.url = url;
        ph.type = type;
        return ph;
    }

    private Object findById() {
        // toUserId wins over id. This handler never calls me(), so it answers without a login.
        Data.User u = user(s("toUserId") != null ? s("toUserId") : s("id"));
        return ok(map("id", u.id, "nickName", u.nickName, "icon", u.icon));
    }

    private Object position() {
        Data.User u = me();
        try {
            // A missing value is refused through need with its own message; only a value that is
            // not a number reaches the catch.
            u.lng = Double.valueOf(need("longitude", "缺少位置"));
            u.lat = Double.valueOf(need("latitude", "缺少位置"));
        } catch (NumberFormatException e) {
            return fail(400, "位置格式不正确");
        }
        return msg(ok(null), "位置已更新");
    }

    /** Upload tokens for the Qiniu stand-in, one per key, and the URL prefix of the kept files. */
    private Object upToken() {
        // Called only to require a login.
        me();
        Map<String, String> data = new LinkedHashMap<>();
        data.put("hostName", host + "/files/");
        // Each comma-separated key gets its own fresh token, stored as token to key in
        // uploadTokens, and the answer maps each key to its token.
        for (String key : need("file", "缺少文件名").split(",")) {
            String t = newToken();
            d.uploadTokens.put(t, key);
            data.put(key, t);
        }
        return ok(data);
    }

    private Object chatStatus() {
        Data.User u = me();
        return ok(map("chatStatus", u.chatStatus, "checkStatus", u.checkStatus, "reason", u.reason));
    }

    /** type 1: real-person check (ID number, name, ID photos); type 2: goddess check (needs a face video). */
    private Object updateChatStatus() {
        Data.User u = me();
        // type "1" starts the real-person check; any other type, including none, starts the
        // goddess check.
        if ("1".equals(s("type"))) {
            if (verified(u)) return fail(400, "您已完成真人认证");
            String identity = need("identity", "请填写身份证号"), name = need("name", "请填写真实姓名");
            u.idUrl = need("idUrl", "请上传身份证照片");
            u.identity = identity;
            u.realName = name;
            u.chatStatus = 1;
        } else {
            // A repeat goddess submission is refused while chatStatus is 2, unless checkStatus is
            // "2".
            if (u.chatStatus == 2 && !"2".equals(u.checkStatus)) return fail(400, "女神认证已提交");
            if (!verified(u)) return fail(400, "请先完成真人认证");
            if (u.gender != 2) return fail(400, "女神认证仅限女性用户");
            // 303 is the code the app reads as a missing face video, which is a photo of type 4.
            if (u.photos.stream().noneMatch(x -> x.type == 4)) return fail(303, "请上传露脸视频");
            u.chatStatus = 2;
        }
        // Either path sends the request back to review: checkStatus "0", with the old reason
        // cleared.
        u.checkStatus = "0";
        u.reason = null;
        return msg(ok(null), "提交成功，请等待审核");
    }

    private Object addPhoto() {
        Data.User u = me();
        // Every URL in one request gets the same type, 1 unless another is sent.
        int type = i("type", 1);
        String urls = need("urls", "请上传照片");
        // Empty items such as those in "a,,b" are skipped. The answer is the whole photo list.
        for (String url : urls.split(",")) if (!url.isBlank()) u.photos.add(photo(url.trim(), type));
        return msg(ok(u.photos), "上传成功");
    }

    private Object deletePhoto() {
        Data.User u = me();
        // No id gives -1, which matches no photo, so the answer is the 400 refusal.
        int id = i("id", -1);
        return u.photos.removeIf(x -> x.id == id) ? msg(ok(null), "删除成功") : fail(400, "照片不存在");
    }

    /** The photo list after edits in the viewer: new order and burn-after-reading flags. */
    private Object batchPhoto() {
        Data.User u = me();
        // info is a JSON array of photos; only id and cancel are read from each entry.
        Data.Photo[] edited = BackendServer.GSON.fromJson(need("info", "缺少照片"), Data.Photo[].class);
        List<Data.Photo> order = new ArrayList<>();
        // The order follows the sent array. A matched photo takes the sent cancel flag, and
        // unknown or repeated ids are skipped.
        for (Data.Photo e : edited)
            for (Data.Photo ph : u.photos)
                if (ph.id == e.id && !order.contains(ph)) {
                    ph.cancel = e.cancel;
                    order.add(ph);
                }
        // Photos that were sent move to the front in the new order; the rest keep their relative
        // order after them.
        u.photos.removeAll(order);
        u.photos.addAll(0, order);
        return msg(ok(u.photos), "保存成功");
    }

    /** Burn-after-reading photos (cancel 1) with duration 0 show as burned to viewers; this makes them viewable again. */
    private Object resetPhotos() {
        Data.User u = me();
        // Counts before updating, and sets duration to 1 on every photo with cancel 1, including
        // those already viewable.
        long n = u.photos.stream().filter(x -> x.cancel == 1).count();
        u.photos.stream().filter(x -> x.cancel == 1).forEach(x -> x.duration = 1);
        return msg(ok(null), "已恢复" + n + "张阅后即焚照片的查看");
    }

    private Object labels() {
        // Without a type, labels of type 0 are listed.
        int type = i("type", 0);
        return page(d.labels.stream().filter(l -> l.type == type).collect(Collectors.toList()));
    }

    // ---- people ----

    /** Home tabs: type 1 nearby, 3 newcomers, else recommended (order 1 distance, 2 online, 3 default). */
    private Object indexList() {
        Data.User me = me();
        geography(me);
        List<Data.User> us = people(me);
        // Users with gender 1 or 2 see only the other gender; any other gender sees both.
        if (me.gender == 1 || me.gender == 2) us.removeIf(u -> u.gender == me.gender);
        String order = String.valueOf(s("order"));
        Comparator<Data.User> by;
        // type defaults to 2, the recommended tab.
        if (i("type", 2) == 1) {
            // The nearby tab drops users with no place, or everyone when the viewer has none.
            us.removeIf(u -> u.lat == null || me.lat == null);
            by = Comparator.comparingDouble(u -> km(me, u));
        } else if (i("type", 2) == 3) {
            by = Comparator.comparing((Data.User u) -> String.valueOf(u.createTime)).reversed();
        } else if (order.equals("1")) {
            by = Comparator.comparingDouble(u -> km(me, u));
        } else if (order.equals("2")) {
            by = Comparator.comparingLong((Data.User u) -> u.lastActive).reversed();
        } else {
            by = Comparator.comparing((Data.User u) -> !u.vip).thenComparing(u -> -u.chatStatus)
                    .thenComparing(Comparator.comparingLong((Data.User u) -> u.lastActive).reversed());
        }
        // List.sort is stable, so ties keep the order of d.users.
        us.sort(by);
        return page(rows(us, me));
    }

    private Object search() {
        Data.User me = me();
        String q = need("user", "请输入昵称或ID");
        // Matches the exact id or a case-sensitive part of the nickname, among people() only.
        return page(rows(people(me).stream().filter(u -> u.id.equals(q) || (u.nickName != null && u.nickName.contains(q)))
                .collect(Collectors.toList()), me));
    }

    /** Someone's home page: the user (photos as URLs) and their posts. */
    private Object homePage() {
        Data.User me = me(), u = user(s("userId"));
        if (blocked(u, me)) return fail(400, "该用户不可见");
        visit(me, u);
        Map<String, Object> m = other(u, me);
        // Photos go out as plain URLs here, unlike userInfo.
        m.put("photos", u.photos.stream().map(x -> x.url).collect(Collectors.toList()));
        // likeNum here is the total likes on the user's posts, not follows.
        m.put("likeNum", d.posts.stream().filter(x -> x.user.equals(u.id)).mapToInt(x -> x.likes.size()).sum());
        m.put("starLevel", u.starLevel);
        m.put("richLevel", u.richLevel);
        Map<String, Object> answer = ok(m);
        // rows hold all of the user's posts in stored order, without paging; total and count are
        // that number.
        List<Object> posts = d.posts.stream().filter(x -> x.user.equals(u.id)).map(x -> (Object) post(x, me)).collect(Collectors.toList());
        answer.put("rows", posts);
        answer.put("total", posts.size());
        answer.put("count", posts.size());
        return answer;
    }

    /** Follow or unfollow; count is the other user's number of followers afterwards. */
    private Object follow() {
        Data.User me = me(), u = user(s("byUserId"));
        if (u == me) return fail(400, "不能关注自己");
        String f = me.id + ">" + u.id;
        // remove() succeeding means an unfollow, and the && skips the add. Otherwise add() runs
        // and now is true. The same request therefore toggles: follow, then unfollow.
        boolean now = !d.follows.remove(f) && d.follows.add(f);
        // Only a new follow sends the followed user a type 2 notice.
        if (now) notice(u, 2, me.nickName + " 关注了你");
        Map<String, Object> m = msg(ok(null), now ? "关注成功" : "已取消关注");
        m.put("isLike", now ? 1 : 0);
        m.put("count", fans(u));
        m.put("total", fans(u));
        return m;
    }

    private Object following() {
        // Without userId the list is of the caller's own follows.
        Data.User me = me(), u = s("userId") == null ? me : user(s("userId"));
        List<Data.User> us = d.follows.stream().filter(f -> f.startsWith(u.id + ">")).map(f -> d.user(f.substring(f.indexOf('>') + 1)))
                .filter(x -> !blocked(x, me)).collect(Collectors.toList());
        // Reversed, so later entries in d.follows come first.
        Collections.reverse(us);
        return page(rows(us, me));
    }

    /** type 1: who viewed me, latest first; type 2: whom I viewed. */
    private Object visits() {
        Data.User me = me();
        // Any type other than 1 lists the users the caller viewed.
        boolean ofMe = i("type", 1) == 1;
        List<Object> rows = new ArrayList<>();
        for (int k = d.visits.size() - 1; k >= 0; k--) {
            Data.Visit v = d.visits.get(k);
            if (!(ofMe ? v.to : v.from).equals(me.id)) continue;
            Data.User u = d.user(ofMe ? v.from : v.to);
            if (blocked(u, me)) continue;
            Map<String, Object> m = other(u, me);
            m.put("name", u.nickName);
            // byUser is always the viewed user's name, whichever direction is listed.
            m.put("byUser", d.user(v.to).nickName);
            m.put("time", time(v.time));
            rows.add(m);
        }
        return page(rows);
    }

    /** Message tab header: how far away the latest viewer is. */
    private Object msgIndex() {
        Data.User me = me();
        List<Data.User> v = visitors(me, true);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("visitNum", new HashSet<>(v).size());
        // No distance key when nobody has viewed the caller; it is null when either place is
        // unknown.
        if (!v.isEmpty()) m.put("distance", distance(me, v.get(0)));
        return ok(m);
    }

    private Object block() {
        // The misspelled toUesrId is read first, then toUserId.
        Data.User me = me(), u = user(s("toUesrId") != null ? s("toUesrId") : s("toUserId"));
        if (u == me) return fail(400, "不能拉黑自己");
        // Blocking is one-way in storage, but blocked() hides both sides; a repeat block only
        // changes the message.
        return msg(ok(null), d.blacklist.add(me.id + ">" + u.id) ? "已加入黑名单" : "已在黑名单中");
    }

    private Object report() {
        Data.User me = me(), u = user(s("toUserId"));
        Data.Report r = new Data.Report();
        r.user = me.id;
        r.toUser = u.id;
        r.content = need("reason", "请填写举报原因");
        r.img = s("img");
        r.createTime = now();
        d.reports.add(r);
        // The reporter, not the reported user, gets a type 1 notice.
        notice(me, 1, "你对 " + u.nickName + " 的举报已收到，我们会尽快处理");
        return msg(ok(null), "举报成功，我们会尽快处理");
    }

    private Object feedback() {
        Data.Report r = new Data.Report();
        r.user = me().id;
        // Feedback is stored as a Report with no toUser.
        r.content = need("questionContent", "请填写反馈内容");
        r.img = s("questionImg");
        r.createTime = now();
        d.reports.add(r);
        notice(me(), 1, "你的反馈已收到，感谢你的建议");
        return msg(ok(null), "反馈成功，感谢您的建议");
    }

    // ---- posts ----

    /** A post made with display "1" shows only to the other gender (and its author). */
    private boolean shown(Data.Post x, Data.User viewer) {
        Data.User o = d.user(x.user);
        // Posts without display "1" are shown to everyone. A "1" post stays visible to its author
        // and to viewers whose gender differs from the author's.
        return !"1".equals(x.display) || o == viewer || o.gender != viewer.gender;
    }

    /** The feed: gender filter ("1"/"2"), place filter, sortWay 1 distance, 2 recently online, else newest. */
    private Object posts() {
        Data.User me = me();
        // gender 0, or a value with no digits, turns the gender filter off.
        int gender = i("gender", 0);
        String place = s("hometown"), sort = String.valueOf(s("sortWay"));
        List<Data.Post> ps = d.posts.stream().filter(x -> {
            Data.User o = d.user(x.user);
            // The place filter passes when the post's position text contains it or when it equals
            // the author's hometown exactly.
            return !blocked(o, me) && shown(x, me) && (gender == 0 || o.gender == gender)
                    && (place == null || String.valueOf(x.position).contains(place) || place.equals(o.hometown));
        }).collect(Collectors.toList());
        // Newest first by default, and this order also breaks ties in the other two sorts.
        Comparator<Data.Post> by = Comparator.comparing((Data.Post x) -> x.createTime).reversed();
        // Distance here is to the author's current place, not to where the post was made.
        if (sort.equals("1")) by = Comparator.comparingDouble((Data.Post x) -> km(me, d.user(x.user))).thenComparing(by);
        if (sort.equals("2")) by = Comparator.comparingLong((Data.Post x) -> -d.user(x.user).lastActive).thenComparing(by);
        ps.sort(by);
        return page(ps.stream().map(x -> (Object) post(x, me)).collect(Collectors.toList()));
    }

    private Object userPosts() {
        Data.User me = me(), u = s("userId") == null ? me : user(s("userId"));
        return page(d.posts.stream().filter(x -> x.user.equals(u.id) && shown(x, me)).sorted(Comparator.comparing((Data.Post x) -> x.createTime).reversed())
                .map(x -> (Object) post(x, me)).collect(Collectors.toList()));
    }

    /** A post is free for VIP men, verified women, or when the price is 0; else it costs coins (301 when short). */
    private Object savePost() {
        Data.User me = me();
        Data.Post x = new Data.Post();
        x.content = need("content", "内容不能为空");
        x.type = i("type", 1);
        x.infoUrl = s("infoUrl");
        if (x.type == 1 && x.infoUrl == null && p.containsKey("infoUrl")) return fail(400, "图片上传失败");
        // The price comes from config text through num, so "5" or "5 coins" both read as 5; a
        // missing key means free.
        int price = (int) num(cfg("system.config+android_community_price", "0"), 0);
        // Men post free with VIP, and everyone else when verified(); only the rest pay.
        if (price > 0 && !(me.gender == 1 ? me.vip : verified(me))) {
            if (me.coinNum < price) return fail(301, "余额不足，请充值或开通会员");
            // Coins are taken before the post gets its id; every check that can refuse runs
            // earlier.
            me.coinNum -= price;
            log(me, 2, "付费发布动态", -price);
        }
        x.id = d.next();
        x.user = me.id;
        x.display = s("display");
        x.noComment = i("noComment", 0);
        x.position = s("position");
        // need throws Fail on a missing value and Double.valueOf throws NumberFormatException on a
        // bad one. Both are RuntimeExceptions caught here, so the post then takes the author's
        // current place.
        try {
            x.lng = Double.valueOf(need("longitude", ""));
            x.lat = Double.valueOf(need("latitude", ""));
        } catch (RuntimeException e) {
            x.lng = me.lng;
            x.lat = me.lat;
        }
        x.createTime = now();
        d.posts.add(x);
        Map<String, Object> m = msg(ok(post(x, me)), "发布成功");
        // result carries the remaining coins, for the balance shown after posting.
        m.put("result", me.coinNum);
        return m;
    }

    private Data.Post post(String id) {
        Data.Post x = id == null ? null : d.post(id);
        if (x == null) throw new Fail(400, "动态不存在");
        return x;
    }

    private Object deletePost() {
        Data.User me = me();
        Data.Post x = post(s("id"));
        // Only the author can delete, and the post's comments and likes go with it.
        if (!x.user.equals(me.id)) return fail(400, "只能删除自己的动态");
        d.posts.remove(x);
        return msg(ok(null), "删除成功");
    }

    private Object comments() {
        me();
        List<Object> rows = new ArrayList<>();
        // The post id comes in community, and comments are paged in the order they were added.
        for (Data.Comment c : post(s("community")).comments) {
            Data.User u = d.user(c.user);
            rows.add(map("userId", u.id, "nickName", u.nickName, "icon", u.icon, "content", c.content, "createTime", c.createTime));
        }
        return page(rows);
    }

    private Object comment() {
        Data.User me = me();
        // Here the post id comes in info.
        Data.Post x = post(s("info"));
        if (x.noComment == 1) return fail(400, "该动态已关闭评论");
        Data.Comment c = new Data.Comment();
        c.user = me.id;
        c.content = need("content", "评论内容不能为空");
        c.createTime = now();
        x.comments.add(c);
        return msg(ok(null), "评论成功");
    }

    private Object like() {
        Data.User me = me();
        Data.Post x = post(s("infoId"));
        // Same toggle as follow(): a like is undone when the viewer already liked.
        boolean now = !x.likes.remove(me.id) && x.likes.add(me.id);
        return msg(ok(Map.of("isLike", now ? 1 : 0, "likeNum", x.likes.size())), now ? "点赞成功" : "已取消点赞");
    }

    private Object banners() {
        int position = i("position", 0);
        // position 0 lists every banner.
        return page(d.banners.stream().filter(b -> position == 0 || b.position == position).collect(Collectors.toList()));
    }

    // ---- money ----

    private Object balance() {
        Data.User me = me();
        // totalCash reports profit, and totalCome is the invite reward sum sent as text.
        return ok(map("coinNum", me.coinNum, "totalCash", me.profit, "totalRecharge", me.totalRecharge, "totalCome", String.valueOf(inviteRewards(me))));
    }

    /** An order for a coin package or a VIP plan: made and left unpaid, with what the pay SDK needs. */
    private Object order(String kind, List<Data.Pack> packs) {
        Data.User me = me();
        String id = need("id", "请选择套餐"), payType = String.valueOf(s("payType"));
        // Packs are matched by id only within the list for this kind.
        Data.Pack pack = packs.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
        if (pack == null) return fail(400, "套餐不存在");
        if (!payType.equals("1") && !payType.equals("2")) return fail(400, "不支持的支付方式");
        Data.Order o = new Data.Order();
        o.id = d.next();
        o.user = me.id;
        o.kind = kind;
        o.packId = id;
        o.payType = payType;
        // Amounts are in fen: 600 is formatted as "6.00" for Alipay below.
        o.amount = kind.equals("vip") ? pack.pricingCost : pack.cost;
        o.createTime = now();
        d.orders.add(o);
        Map<String, Object> data = new LinkedHashMap<>();
        // payType 2 gets an Alipay-style order string; payType 1 gets WeChat-style fields.
        if (payType.equals("2")) {
            data.put("aliStr", "out_trade_no=" + o.id + "&total_amount=" + String.format(Locale.ROOT, "%.2f", o.amount / 100.0)
                    + "&subject=" + (kind.equals("vip") ? pack.title : pack.cnum + "coins"));
        } else {
            data.put("prepayid", "wx" + o.id);
            data.put("noncestr", newToken());
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is the uppercase MD5 of the map's text with prepayid, noncestr and
            // timestamp. orderId is added after signing, so it is not covered.
            data.put("sign", md5(data.toString()).toUpperCase());
        }
        data.put("orderId", o.id);
        return msg(ok(data), "下单成功");
    }

    private Object wallet() {
        Data.User me = me();
        int type = i("type", 1);
        // Without type, type 1 (earnings) is listed.
        return page(d.logs.stream().filter(l -> l.user.equals(me.id) && l.type == type).collect(Collectors.toList()));
    }

    private Object accountInfo() {
        Data.User me = me();
        // tips is sent as a JSON string inside the JSON answer.
        return ok(map("tips", BackendServer.GSON.toJson(d.withdrawTips), "accountInfo", me.account));
    }

    private Object bindAccount() {
        Data.User me = me();
        String account = need("account", "请输入支付宝账号"), name = need("realName", "请输入真实姓名");
        // The first bind creates the account with a new id. A later bind that sends id must match
        // it; one without id overwrites the bound account.
        if (me.account == null) {
            me.account = new Data.Account();
            me.account.accountId = d.next();
        } else if (s("id") != null && !s("id").equals(me.account.accountId)) {
            return fail(400, "账户不存在");
        }
        me.account.account = account;
        me.account.realName = name;
        return msg(ok(me.account), "绑定成功");
    }

    private Object withdraw() {
        Data.User me = me();
        Data.Withdrawal w = new Data.Withdrawal();
        // Sending account uses that account and realName for this withdrawal only, without saving
        // them. Otherwise the bound account's accountId must be sent.
        if (s("account") != null) {
            w.account = s("account");
            w.realName = need("realName", "请输入真实姓名");
        } else if (me.account == null || !me.account.accountId.equals(s("accountId"))) {
            return fail(400, "请先绑定提现账号");
        } else {
            w.accountId = me.account.accountId;
            w.account = me.account.account;
            w.realName = me.account.realName;
        }
        // Whole units only; with profit 50, money 50 passes and money 51 is refused.
        w.money = i("money", 0);
        if (w.money <= 0) return fail(400, "请输入正确的提现金额");
        if (w.money > me.profit) return fail(400, "可提现余额不足");
        // Profit is taken when the request is made, before any review.
        me.profit -= w.money;
        w.id = d.next();
        w.user = me.id;
        w.createTime = now();
        d.withdrawals.add(w);
        log(me, 4, "提现", -w.money);
        return msg(ok(w.id), "提现申请已提交，请等待审核");
    }

    // ---- notices, sharing, password ----

    private void notice(Data.User u, int type, String content) {
        Data.Notice n = new Data.Notice();
        n.user = u.id;
        n.type = type;
        n.content = content;
        n.createTime = now();
        d.notices.add(n);
    }

    private List<Data.Notice> notices(Data.User u, int type) {
        // Collecting then reversing gives newest first, because notice() appends.
        List<Data.Notice> out = d.notices.stream().filter(n -> n.user.equals(u.id) && n.type == type).collect(Collectors.toList());
        Collections.reverse(out);
        return out;
    }

    /** Each kind of notice with the newest of the current user's. */
    private Object noticeTypes() {
        Data.User me = me();
        List<Object> rows = new ArrayList<>();
        for (Data.NoticeType t : d.noticeTypes) {
            List<Data.Notice> ns = notices(me, t.type);
            Data.Notice last = ns.isEmpty() ? null : ns.get(0);
            // content and createTime are null for kinds the user has no notices of.
            rows.add(map("type", t.type, "title", t.title, "logo", t.logo,
                    "content", last == null ? null : last.content, "createTime", last == null ? null : last.createTime));
        }
        return page(rows);
    }

    private Object notices() {
        // Without type, notices of type 0 are listed.
        return page(notices(me(), i("type", 0)).stream().map(n -> map("content", n.content, "createTime", n.createTime))
                .collect(Collectors.toList()));
    }

    /** My invitation link; profit is what invitees earned me, in fen. */
    private Object shareLink() {
        Data.User me = me();
        // Rewards are kept in yuan, so 3 becomes "300" fen as text.
        return ok(map("count", invitees(me).size(), "profit", String.valueOf(inviteRewards(me) * 100), "rule", cfg("app.config+invitation.reward", null),
                "userDisUrl", host + "/register.html?invitationCode=" + me.invitationCode));
    }

    private Object shareRecords() {
        // profit is inviteReward in fen (times 100), and money is the invitee's total recharge.
        return page(invitees(me()).stream().map(u -> map("user", u.nickName, "money", u.totalRecharge, "profit", u.inviteReward * 100, "createTime", u.createTime))
                .collect(Collectors.toList()));
    }

    /** The new password comes as its MD5, as at login. */
    private Object updatePwd() {
        Data.User me = me();
        // Stored as sent; loginByPwd compares it ignoring case.
        me.pwd = need("pwd", "请输入新密码");
        return msg(ok(null), "密码已修改");
    }

    private List<Data.User> invitees(Data.User u) {
        return d.users.stream().filter(x -> u.id.equals(x.inviter)).collect(Collectors.toList());
    }

    /** What the user earned from all their invitees, in yuan. */
    private int inviteRewards(Data.User u) {
        return invitees(u).stream().mapToInt(x -> x.inviteReward).sum();
    }

    private Object invitation() {
        Data.User me = me();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("invitationCode", me.invitationCode);
        m.put("invitationInfo", cfg("app.config+invitation.info", null));
        m.put("rewardInfo", cfg("app.config+invitation.reward", null));
        m.put("invitationUrl", host + "/register.html?invitationCode=" + me.invitationCode);
        // Up to 10 inviters, most invitees first; ties keep d.users order.
        m.put("rankList", d.users.stream().filter(u -> !invitees(u).isEmpty())
                .sorted(Comparator.comparingInt((Data.User u) -> -invitees(u).size())).limit(10)
                .map(u -> map("icon", u.icon, "nickName", u.nickName, "totalPeople", invitees(u).size(), "distributeCome", inviteRewards(u)))
                .collect(Collectors.toList()));
        return ok(m);
    }

    private Object invited() {
        List<Object> rows = new ArrayList<>();
        // invitationStatus stays 0 while the invitee is still registering (gender 3).
        for (Data.User u : invitees(me())) {
            rows.add(map("nickName", u.nickName, "gender", u.gender, "invitationStatus", u.gender == 3 ? 0 : 1,
                    "distributeCome", u.inviteReward, "createTime", u.createTime));
        }
        return page(rows);
    }

    /** Chat is open to women, VIPs and after a paid unlock; WeChat only after a paid unlock. */
    private boolean unlocked(Data.User me, Data.User u, boolean chat) {
        // One "me>u" unlock entry covers both chat and WeChat. Women and VIPs pass for chat
        // without it, and a user is always unlocked to themselves.
        return me == u || d.unlocks.contains(me.id + ">" + u.id) || (chat && (me.vip || me.gender == 2));
    }

    private Object chatLock() {
        Data.User me = me(), u = user(s("toUserId"));
        // type "1" asks about WeChat; anything else, including no type, asks about chat.
        boolean chat = !"1".equals(s("type"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("unLock", unlocked(me, u, chat) ? 1 : 0);
        if (!chat && unlocked(me, u, false)) m.put("wechatNum", u.weChat);
        Map<String, Object> answer = ok(m);
        // A locked answer keeps status 200 and only swaps the message; vipText is sent to users
        // who are not VIP.
        if (!unlocked(me, u, chat)) {
            m.put("vipText", me.vip ? null : "开通会员，免费私聊");
            answer.put("message", chat ? "解锁后即可与TA私聊" : "解锁后即可查看TA的微信");
        }
        return answer;
    }

    /** Pays the unlock price from coins (301 when short); the other user earns it. */
    private Object unlock(String priceKey, String title) {
        Data.User me = me(), u = user(s("userId"));
        boolean chat = priceKey.contains("chat");
        // A WeChat unlock is refused before payment when there is no id to reveal.
        if (!chat && u.weChat == null) return fail(400, "TA还没有填写微信号");
        // An existing unlock, or free chat for women and VIPs, skips payment, so paying twice
        // never happens.
        if (!unlocked(me, u, chat)) {
            // A missing price key reads as 0, which still records the unlock.
            int price = (int) num(cfg(priceKey, "0"), 0);
            if (me.coinNum < price) return fail(301, "余额不足");
            me.coinNum -= price;
            u.profit += price;
            log(me, 2, title, -price);
            log(u, 1, title + "收入", price);
            d.unlocks.add(me.id + ">" + u.id);
        }
        // data is the other user's WeChat id for both kinds of unlock.
        Map<String, Object> m = msg(ok(u.weChat), "解锁成功");
        m.put("result", me.coinNum);
        return m;
    }

    /** A paid chat message: free for women and VIPs; else needs the chat unlocked (303) and the price (301). */
    private Object messageOrder() {
        Data.User me = me(), u = user(s("to_userId"));
        String text = need("message", "消息不能为空");
        if (me.gender != 2 && !me.vip) {
            // Paying users need an unlock first (303), and then pay per message as well.
            if (!d.unlocks.contains(me.id + ">" + u.id)) return fail(303, "开通会员后即可发送消息");
            // With the config key missing, each message costs 10 coins.
            int price = (int) num(cfg("system.config+msg.price", "10"), 10);
            if (me.coinNum < price) return fail(301, "余额不足");
            me.coinNum -= price;
            u.profit += price;
            log(me, 2, "私聊消息", -price);
            log(u, 1, "私聊消息收入", price);
        }
        Map<String, Object> m = ok(null);
        // The sent text replaces the success message in the answer.
        m.put("message", text);
        m.put("result", me.coinNum);
        return m;
    }

    private Object reward() {
        Data.User me = me(), u = user(s("to_userId"));
        String giftId = need("giftId", "请选择礼物");
        Data.Gift g = d.gifts.stream().filter(x -> x.id.equals(giftId)).findFirst().orElse(null);
        int num = i("num", 1);
        if (g == null) return fail(400, "礼物不存在");
        if (num < 1) return fail(400, "礼物数量不正确");
        if (u == me) return fail(400, "不能给自己送礼物");
        // Gift cost times count: a 5-coin gift sent 3 times costs 15, all earned by the receiver.
        int cost = g.cost * num;
        if (me.coinNum < cost) return fail(301, "余额不足，请充值");
        me.coinNum -= cost;
        u.profit += cost;
        log(me, 2, "赠送" + g.letter + "x" + num, -cost);
        log(u, 1, "收到" + g.letter + "x" + num, cost);
        Map<String, Object> m = msg(ok(null), "赠送成功");
        m.put("result", me.coinNum);
        m.put("total", cost);
        m.put("count", num);
        return m;
    }

    // ---- calls: the man pays the callee's per-minute price ----

    private Object callOrder() {
        Data.User me = me(), u = user(s("toUserId") != null ? s("toUserId") : s("to_userId"));
        if (u == me) return fail(400, "不能呼叫自己");
        if (blocked(u, me)) return fail(400, "对方暂时无法接听");
        Data.Call c = new Data.Call();
        c.id = d.next();
        c.caller = me.id;
        c.callee = u.id;
        // When a woman calls a man, he pays; in every other case the caller pays.
        c.payUserId = me.gender == 2 && u.gender == 1 ? u.id : me.id;
        // The price is always the earning side's videoCost: the callee's when the caller pays, and
        // the caller's own when the man called pays.
        c.price = (me.gender == 2 && u.gender == 1 ? me : u).videoCost;
        Data.User payer = d.user(c.payUserId);
        // Only one minute's worth is checked here; nothing is charged until deduct().
        if (payer.coinNum < c.price) return fail(301, "余额不足");
        d.calls.put(c.id, c);
        return callAnswer(c, payer);
    }

    private Data.Call call(Data.User me) {
        Data.Call c = d.calls.get(s("orderId"));
        // Only the caller or callee can act on a call; anyone else gets the same 400 as a missing
        // order.
        if (c == null || !(c.caller.equals(me.id) || c.callee.equals(me.id))) throw new Fail(400, "订单不存在");
        return c;
    }

    private Map<String, Object> callAnswer(Data.Call c, Data.User payer) {
        // The call id is sent both as data and as orderId; result is the payer's coins and total
        // is the price per minute.
        Map<String, Object> m = ok(c.id);
        m.put("orderId", c.id);
        m.put("payUserId", c.payUserId);
        m.put("result", payer.coinNum);
        m.put("total", c.price);
        return m;
    }

    /** One more minute, asked by the payer's side: the payer pays, the other party earns (301 when the payer is short). */
    private Object deduct() {
        Data.User me = me();
        Data.Call c = call(me);
        Data.User payer = d.user(c.payUserId), other = d.user(c.payUserId.equals(c.caller) ? c.callee : c.caller);
        // The ended check comes first, so no side can be charged after the call is closed.
        if (c.ended != null) return fail(400, "通话已结束");
        // The side that does not pay gets the current state without any charge.
        if (me != payer) return callAnswer(c, payer);
        if (payer.coinNum < c.price) {
            Map<String, Object> m = callAnswer(c, payer);
            // A short payer gets the call data with status 301, so the app can still read orderId
            // and result.
            m.put("status", 301);
            m.put("message", "余额不足");
            return m;
        }
        // With price 30 and 100 coins, three deductions leave 10 and the fourth answers 301.
        payer.coinNum -= c.price;
        other.profit += c.price;
        c.minutes++;
        // Free calls count minutes but write no logs.
        if (c.price > 0) {
            log(payer, 2, "通话消费", -c.price);
            log(other, 1, "通话收入", c.price);
        }
        return callAnswer(c, payer);
    }

    /** Closes the order: orderStatus 2 ended after connecting, else endStatus says why (1 cancelled, 4 not answered). */
    private Object endCall() {
        Data.Call c = call(me());
        // The first end request decides the outcome; later ones only repeat the answer.
        if (c.ended == null) {
            // orderStatus 2 gives "ended", otherwise endStatus 4 gives "unanswered", and anything
            // else gives "cancelled".
            c.ended = i("orderStatus", 0) == 2 ? "ended" : i("endStatus", 0) == 4 ? "unanswered" : "cancelled";
            c.seconds = i("continueTime", 0);
        }
        return callAnswer(c, d.user(c.payUserId));
    }

    /** A rating (level 1-5 stars, comment) of the other party of a call (orderId) or of toUserId. */
    private Object rate() {
        Data.User me = me();
        Data.Call c = d.calls.get(s("orderId"));
        // An orderId of a call the viewer took part in rates the other party. Otherwise toUserId
        // is required, and a missing one gives 400.
        Data.User to = c != null && (c.caller.equals(me.id) || c.callee.equals(me.id)) ? d.user(c.caller.equals(me.id) ? c.callee : c.caller) : user(s("toUserId"));
        int level = i("level", 0);
        if (level < 1 || level > 5) return fail(400, "请选择评分");
        if (to == me) return fail(400, "不能评价自己");
        Data.Rating r = new Data.Rating();
        r.user = me.id;
        r.toUser = to.id;
        // orderId is stored as sent, even when it names no call.
        r.orderId = s("orderId");
        r.level = level;
        r.comment = s("comment");
        r.createTime = now();
        d.ratings.add(r);
        return msg(ok(null), "评价成功");
    }

    private Object callBalance() {
        Data.Call c = call(me());
        return callAnswer(c, d.user(c.payUserId));
    }
}
