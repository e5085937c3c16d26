/**
 * Backend replacement (stubs/server), part of the stand-in for the app's own server: its state.
 * Users, photos, posts, gifts, price lists, banners, labels, help, notice kinds, config and pages come from
 * stubs/server/seed.json; the rest (follows, visits, unlocks, orders, logs, notices, messages, files) is
 * kept in memory while the server runs.
 */
package backend;

import java.util.*;

class Data {
    static class User {
        String id, phone, pwd, nickName, icon, career, friendScope, signature, weChat, labels,
                friendLabel, constellation, hometown, nationality, languages, voice, videoUrl, videoOrderUrl,
                preVideoUrl, checkStatus, reason, identity, realName, idUrl, vipEndTime, invitationCode, inviter,
                createTime;
        int gender = 3, age, chatStatus, coinNum, profit, totalRecharge, videoCost, starLevel, richLevel;
        /** What this user's inviter earned from them, in yuan. */
        int inviteReward;
        Integer stature, weight;
        boolean vip;
        long lastActive;
        Double lng, lat;
        List<Photo> photos = new ArrayList<>();
        Account account;
    }

    static class Photo {
        int id, type = 1, cancel, duration, price, status;
        String url;
    }

    static class Account {
        String accountId, account, realName;
    }

    static class Post {
        String id, user, content, infoUrl, position, display, createTime;
        int type = 1, noComment;
        Double lng, lat;
        Set<String> likes = new LinkedHashSet<>();
        List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        String user, content, createTime;
    }

    static class Gift {
        String id, icon, bigIcon, bigIconIsSvga, letter;
        int cost;
    }

    /** A coin package (cnum coins) or a VIP plan (validity days); prices in cents. */
    static class Pack {
        String id, title;
        int cnum, validity, pricingCost, cost, originalCost, defaultSelect;
    }

    static class Banner {
        int position;
        String msgImg, msgAbstract;
    }

    static class Label {
        String id, value;
        int type;
    }

    static class Help {
        String question, answer;
    }

    /** A system notice to one user; type is its kind (NoticeType). */
    static class Notice {
        String user, content, createTime;
        int type;
    }

    static class NoticeType {
        int type;
        String title, logo;
    }

    static class Interact {
        String icon, url;
    }

    /** A wallet entry: type 1 income, 2 spending, 4 withdrawal (order/orderDetail tabs). */
    static class Log {
        String user, title, createTime;
        int type, coinNum;
    }

    static class Order {
        String id, user, kind, packId, payType, createTime, status = "unpaid";
        int amount;
    }

    static class Withdrawal {
        String id, user, accountId, account, realName, createTime, status = "pending";
        int money;
    }

    static class Report {
        String user, toUser, content, img, createTime;
    }

    static class Call {
        String id, caller, callee, payUserId, ended;
        int price, minutes, seconds;
    }

    static class Rating {
        String user, toUser, orderId, comment, createTime;
        int level;
    }

    static class Visit {
        String from, to;
        long time;
    }

    static class Msg {
        String uid, senderUserId, targetId, conversationType, objectName, content;
        long sentTime;
    }

    // Seeded
    List<User> users = new ArrayList<>();
    List<Post> posts = new ArrayList<>();
    List<Gift> gifts = new ArrayList<>();
    List<Pack> coinPacks = new ArrayList<>(), vipPlans = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<Label> labels = new ArrayList<>();
    List<Help> withdrawTips = new ArrayList<>(), help = new ArrayList<>();
    List<NoticeType> noticeTypes = new ArrayList<>();
    List<Interact> interacts = new ArrayList<>();
    Map<String, String> config = new LinkedHashMap<>(), pages = new LinkedHashMap<>(), seedFiles = new HashMap<>();
    /** "a>b": a follows (likes) b. */
    Set<String> follows = new LinkedHashSet<>();

    // Kept while running
    Set<String> blacklist = new LinkedHashSet<>(), unlocks = new HashSet<>();
    List<Visit> visits = new ArrayList<>();
    List<Log> logs = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Withdrawal> withdrawals = new ArrayList<>();
    List<Report> reports = new ArrayList<>();
    List<Rating> ratings = new ArrayList<>();
    List<Notice> notices = new ArrayList<>();
    Map<String, Call> calls = new HashMap<>();
    Map<String, String> codes = new HashMap<>(), tokens = new HashMap<>(), imTokens = new HashMap<>(),
            uploadTokens = new HashMap<>();
    Map<String, byte[]> files = new HashMap<>();
    Map<String, List<Msg>> inbox = new HashMap<>();
    long lastSent;
    int seq = 1000;

    String next() {
        return String.valueOf(++seq);
    }

    User user(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    Post post(String id) {
        for (Post p : posts) if (p.id.equals(id)) return p;
        return null;
    }
}
