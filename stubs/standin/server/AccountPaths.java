/*
 * Server stand-in: app config, start page, update check, SMS codes, image captcha and the account paths
 * (register, passwords, log in by password or SMS code, user info, name, avatar, mobile, real-name auth,
 * trade password, person center, tally settings, feedback, daily sign-in). Part of the backend's small
 * working replacement (see StandInServer).
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Calendar;
import java.util.Iterator;

import javax.imageio.ImageIO;

import static standin.server.StandInServer.*;

class AccountPaths {

    /** The version the stand-in offers as the newest; a client below it is told to update. */

    /** SMS codes sent in the last five minutes from which on an image code is asked first. */
    static final int SMS_BEFORE_IMAGE_CODE = 3;
    static final long CODE_LIFETIME = 10 * 60 * 1000L;
    static final int SIGN_IN_COINS = 5;

    static void register(StandInServer s) {
        Data d = s.data;

        // ---- start
        s.on("appConfig/fetchAppConfig", r -> {
            JSONObject o = ok();
            o.put("newsFlag", !d.shared("news").isEmpty());
            o.put("dynamicFlag", !d.shared("dynamic").isEmpty());
            // the start page image (user/appGetStartPageUrl) is always there to show
            o.put("showHomeAD", true);
            return o;
        });
        s.on("user/appGetStartPageUrl", r -> {
            JSONObject o = ok();
            o.put("url", "http://" + r.s("host") + "/app/img/cover.png?w=" + Math.max(1, r.i("pageType")));
            return o;
        });
        s.on("user/app2Message", r -> {
            JSONObject o = ok();
            JSONObject ad = null;
            for (JSONObject a : d.shared("ads")) {
                if (a.getString("id").equals(r.s("id"))) ad = a;
            }
            if (ad == null) throw new Fail("没有该广告位");
            JSONObject bean = new JSONObject(ad);
            bean.put("imgUrl", "http://" + r.s("host") + "/app/img/ad.png?id=" + ad.getString("id"));
            o.put("appMessage", bean);
            // no errorMsg on success: the app reads one only from a failed answer
            o.remove("errorMsg");
            return o;
        });
        // The advert picture is drawn on request as one solid colour with the advert id written on
        // it, not real artwork from an ad server; the cover image on the next line is built the
        // same way, sized from the w parameter.
        s.on("img/ad.png", r -> png(300, 400, new Color(0xF2994A), r.s("id")));
        s.on("img/cover.png", r -> png(Math.min(1080, Math.max(90, r.i("w"))), Math.min(1920, Math.max(160, r.i("w") * 16 / 9)), new Color(0x2F80ED), "LEDGER"));
        s.on("user/appAuthVersion", r -> {
            String client = r.s("client.version");
            String latest = d.latestVersion;
            boolean newer = compareVersion(latest, client) > 0;
            JSONObject o = ok();
            o.put("lastestVersion", latest);
            o.put("sourceUrl", "http://" + r.s("host") + "/app/download/app.apk?version=" + latest);
            o.put("newVersion", newer);
            o.put("needUpdate", newer && compareVersion(client, "0.1") < 0);
            o.put("message", newer ? "发现新版本 " + latest + "，当前版本 " + client : "已是最新版本");
            o.put("okTxt", "立即更新");
            o.put("cancelTxt", "以后再说");
            return o;
        });
        // The download answers with a short line of text that names the version, not an
        // installable package; a real update server serves the app file itself, so an update
        // started from the update prompt never gets anything it can install.
        s.on("download/app.apk", r -> ("stand-in package " + r.s("version")).getBytes());

        // ---- image captcha: the app picks the key, the image shows the code
        s.on("servlet/RandCheckCode", r -> {
            String code = d.code(4);
            d.captchas.put(r.s("key"), code);
            log("image code for key " + r.s("key") + ": " + code);
            return png(120, 44, new Color(0xFFF3E0), code);
        });
        s.on("smsRecord/appGet5MinSmsCount", r -> {
            long since = System.currentTimeMillis() - 5 * 60 * 1000L;
            d.smsTimes.removeIf(t -> t < since);
            JSONObject o = ok();
            String key = String.valueOf(System.currentTimeMillis()) + d.code(3);
            o.put("key", key);
            o.put("isNeedPicYzm", d.smsTimes.size() >= SMS_BEFORE_IMAGE_CODE ? "YES" : "NO");
            o.put("smsCount", d.smsTimes.size());
            return o;
        });

        // ---- SMS codes
        s.on("user/app2GetYzm", r -> {
            if (r.has("yzm") || d.smsTimes.size() >= SMS_BEFORE_IMAGE_CODE) checkCaptcha(d, r.s("key"), r.s("yzm"));
            checkMobileUse(d, r.s("mobile"), r.s("checkExist"));
            return signAnswer(sendSms(d, r.s("mobile"), r.s("type")));
        });
        s.on("user/appGetYzm", r -> {
            if (r.has("key") || r.has("yzm")) checkCaptcha(d, r.s("key"), r.s("yzm"));
            return signAnswer(sendSms(d, r.s("mobile"), r.s("type")));
        });
        s.on("user/appSendYzm", r -> signAnswer(sendSms(d, r.s("mobile"), r.s("type"))));
        s.on("user/appCheckMobile", r -> {
            Data.Sms sms = checkSms(d, r.s("sign"), r.s("mobile"), r.s("randCode"));
            sms.checked = true;
            JSONObject o = signAnswer(r.s("sign"));
            o.put("mobile", sms.mobile);
            return o;
        });

        // ---- register, passwords, log in
        s.on("user/app2Register", r -> register(d, checkedSms(d, r.s("sign")), r.s("loginPwd")));
        s.on("user/appRegister", r -> {
            Data.Sms sms = checkSms(d, r.s("sign"), r.s("mobile"), r.s("randCode"));
            return register(d, sms, r.s("loginPwd"));
        });
        Handler reset = r -> {
            Data.Sms sms = checkedSms(d, r.s("sign"));
            Data.User u = d.userByMobile(sms.mobile);
            if (u == null) throw new Fail("该手机号未注册");
            if (r.s("loginPwd").isEmpty()) throw new Fail("请输入密码");
            u.pwd = r.s("loginPwd");
            sms.used = true;
            return ok("密码重置成功");
        };
        s.on("user/appResetLoginPwd", reset);
        s.on("user/appLogin", r -> {
            Data.User u = d.userByMobile(r.s("username"));
            if (r.s("username").isEmpty()) throw new Fail("请输入手机号");
            if (u == null) throw new Fail("该手机号未注册");
            if (u.pwd == null) throw new Fail("您还未设置密码，请使用验证码登录");
            if (!u.pwd.equals(r.s("loginPwd"))) throw new Fail("用户名或密码错误");
            return loginAnswer(d, u);
        });
        s.on("user/app2NoPwdLogin", r -> {
            Data.Sms sms = checkSms(d, r.s("sign"), r.s("mobile"), r.s("randcode"));
            sms.used = true;
            Data.User u = d.userByMobile(sms.mobile);
            if (u == null) u = d.newUser(sms.mobile, null);
            return loginAnswer(d, u);
        });
        s.on("user/app2PwdStatus", r -> {
            JSONObject o = ok();
            Data.User u = r.user();
            o.put("successCode", u == null ? "1" : "0");
            o.put("isExistPwd", u == null || u.pwd != null ? "YES" : "NO");
            return o;
        });
        s.on("user/appAuthLogin", r -> {
            JSONObject o = ok();
            for (Data.User u : d.users) {
                if (!r.s("openID").isEmpty() && r.s("openID").equals(u.openID)) return loginAnswer(d, u);
            }
            o.put("successCode", "NO_USER");
            return o;
        });
        s.on("user/appAuthRegister", r -> {
            Data.Sms sms = checkSms(d, r.s("sign"), r.s("mobile"), r.s("rand"));
            sms.used = true;
            Data.User u = d.userByMobile(sms.mobile);
            if (u == null) u = d.newUser(sms.mobile, null);
            u.openID = r.s("openID");
            if (r.has("name")) u.name = r.s("name");
            if (r.has("userheader")) u.header = r.s("userheader");
            return loginAnswer(d, u);
        });
        s.on("user/appUserInfo", r -> userInfo(me(r)));
        s.on("user/appModifyNickName", r -> {
            Data.User u = me(r);
            String name = r.s("nickName");
            if (name.isEmpty()) throw new Fail("请输入昵称");
            if (name.length() > 16) throw new Fail("昵称不能超过16个字");
            for (Data.User o : d.users) {
                if (o != u && name.equals(o.name)) throw new Fail("该昵称已被使用");
            }
            u.name = name;
            JSONObject o = ok("修改成功");
            o.put("username", u.name);
            return o;
        });
        s.on("user/appModifyUserHeader", r -> {
            Data.User u = me(r);
            String img = r.s("userHeader");
            if (img.isEmpty()) throw new Fail("请选择头像");
            if (img.startsWith("http")) {
                u.header = img;
            } else {
                byte[] bytes;
                try {
                    bytes = Base64.getMimeDecoder().decode(img.substring(img.indexOf(',') + 1));
                } catch (IllegalArgumentException e) {
                    throw new Fail("头像数据有误");
                }
                d.shared("headerImg").removeIf(o -> o.getIntValue("userID") == u.id);
                d.shared("headerImg").add(obj("userID", u.id, "bytes", bytes));
                u.header = "http://" + r.s("host") + "/app/img/header.png?userID=" + u.id + "&v=" + d.next();
            }
            JSONObject o = ok("修改成功");
            o.put("userHeader", u.header);
            return o;
        });
        s.on("img/header.png", r -> {
            JSONObject o = d.find(d.shared("headerImg"), "userID", r.i("userID"));
            if (o == null) throw new Fail("没有头像");
            return o.getBytes("bytes");
        });
        s.on("user/appModifyLoginPwd", r -> {
            Data.User u = me(r);
            boolean noPwd = "1".equals(r.s("isReset")) || u.pwd == null;
            if (!noPwd && !u.pwd.equals(r.s("oldPwd"))) throw new Fail("原密码错误");
            if (r.s("newPwd").length() < 6) throw new Fail("新密码不能少于6位");
            u.pwd = r.s("newPwd");
            return ok("密码修改成功");
        });
        s.on("user/appBindMobile", r -> {
            Data.User u = me(r);
            Data.Sms sms = checkSms(d, r.s("sign"), r.s("mobile"), r.s("yzm"));
            Data.User other = d.userByMobile(sms.mobile);
            if (other != null && other != u) throw new Fail("该手机号已绑定其他账号");
            sms.used = true;
            u.mobile = sms.mobile;
            if (r.has("loginPwd")) u.pwd = r.s("loginPwd");
            return ok("绑定成功");
        });
        s.on("user/appGetMobile", r -> {
            Data.User u = me(r);
            JSONObject o = ok();
            o.put("mobile", u.mobile == null ? "" : u.mobile);
            o.put("authMobileStatus", u.mobile == null ? 0 : 1);
            return o;
        });
        s.on("user/appCheckRealName", r -> {
            Data.User u = me(r);
            checkCaptcha(d, r.s("key"), r.s("yzm"));
            if (r.s("realName").isEmpty()) throw new Fail("请输入姓名");
            if (!idCardValid(r.s("idCard"))) throw new Fail("身份证号码有误");
            for (Data.User o : d.users) {
                if (o != u && r.s("idCard").equalsIgnoreCase(o.idNo)) throw new Fail("该身份证已被认证");
            }
            u.realName = r.s("realName");
            u.idNo = r.s("idCard").toUpperCase();
            // the success page shows these two
            JSONObject o = ok("认证成功");
            o.put("realName", u.realName);
            o.put("idNo", u.idNo);
            return o;
        });

        // ---- trade (pay) password
        s.on("user/appSetPayPwd", r -> {
            Data.User u = me(r);
            if (!payPwdValid(r.s("payPwd"))) throw new Fail("请输入6-16个字符的密码");
            if ("true".equals(r.s("isNewSet"))) {
                if (u.payPwd != null) throw new Fail("已设置交易密码");
            } else if (u.payPwd == null || !u.payPwd.equals(r.s("oldPayPwd"))) {
                throw new Fail("原交易密码错误");
            }
            u.payPwd = r.s("payPwd");
            return ok("交易密码设置成功");
        });
        s.on("user/appSendYZM4Paypwd", r -> {
            Data.User u = me(r);
            checkCaptcha(d, r.s("key"), r.s("yzm"));
            if (u.mobile == null) throw new Fail("请先绑定手机号");
            String sign = sendSms(d, u.mobile, "paypwd-" + r.s("type"));
            u.list("paySms").clear();
            u.list("paySms").add(obj("sign", sign));
            return signAnswer(sign);
        });
        s.on("user/appCheckYzm4Paypwd", r -> {
            Data.User u = me(r);
            if (u.list("paySms").isEmpty()) throw new Fail("请先获取验证码");
            String sign = u.list("paySms").get(0).getString("sign");
            checkSms(d, sign, u.mobile, r.s("yzm")).checked = true;
            return ok("验证成功");
        });
        s.on("user/appResetPayPwd", r -> {
            Data.User u = me(r);
            if (u.list("paySms").isEmpty()) throw new Fail("请先验证手机");
            Data.Sms sms = checkedSms(d, u.list("paySms").get(0).getString("sign"));
            if (!payPwdValid(r.s("payPwd"))) throw new Fail("请输入6-16个字符的密码");
            sms.used = true;
            u.list("paySms").clear();
            u.payPwd = r.s("payPwd");
            return ok("交易密码重置成功");
        });

        // ---- person center, settings, feedback
        s.on("user/appPersonCenter", r -> {
            Data.User u = me(r);
            int attention = 0, fans = 0;
            for (JSONObject a : d.shared("attention")) {
                if (a.getIntValue("userID") == u.id) attention++;
                if (a.getIntValue("bgzUserID") == u.id) fans++;
            }
            int collects = 0;
            for (JSONObject c : d.shared("collect")) {
                if (c.getIntValue("userID") == u.id) collects++;
            }
            JSONObject o = ok();
            o.put("attentionCount", attention);
            o.put("fansCount", fans);
            o.put("totlaAttentionCount", attention);
            o.put("totlaFansCount", fans);
            o.put("totlaCollectCount", collects);
            o.put("messageCount", CommunityPaths.unreadMessages(d, u));
            // the Me tab colours each word of colorFont inside its own "，" segment of showInfo
            int days = continuousDays(u);
            o.put("showInfo", "已连续签到" + days + "天，等级" + u.level());
            o.put("fontColor", "#FF7E00");
            o.put("colorFont", days + "," + u.level());
            return o;
        });
        s.on("user/appSetTallyStatus", r -> {
            Data.User u = me(r);
            if (!tallyKeys().contains(r.s("dataType"))) throw new Fail("设置项不存在");
            u.tally.put(r.s("dataType"), r.i("status"));
            return ok("设置成功");
        });
        s.on("user/appGetTallyStatus", r -> {
            Data.User u = me(r);
            JSONObject o = ok();
            for (String k : tallyKeys()) o.put(k, u.tally.getOrDefault(k, 0));
            return o;
        });
        s.on("feedback/appAddFeedback", r -> {
            Data.User u = r.user();
            if (r.s("content").isEmpty()) throw new Fail("请输入反馈内容");
            d.shared("feedback").add(obj("feedbackID", d.next(), "userID", u == null ? 0 : u.id, "title", r.s("title"),
                    "content", r.s("content"), "mobile", r.s("mobile"), "time", Data.now()));
            if (u != null) CommunityPaths.sendMessage(d, u, "SYSTEM", "反馈已收到", "您的反馈：" + r.s("content"));
            log("feedback from " + (u == null ? "guest" : u.id) + ": " + r.s("content"));
            return ok("感谢您的反馈");
        });

        // ---- daily sign-in
        s.on("userSign/appCheckSign", r -> {
            JSONObject o = ok();
            o.put("todayIsLogin", me(r).signDays.contains(Data.today()) ? "YES" : "NO");
            return o;
        });
        Handler signIn = r -> {
            Data.User u = me(r);
            // a second sign-in the same day earns nothing: the app shows the card without the overlay
            boolean again = u.signDays.contains(Data.today());
            if (!again) {
                u.signDays.add(Data.today());
                u.coins += SIGN_IN_COINS;
                u.credit += SIGN_IN_COINS;
                StorePaths.coinLog(d, u, SIGN_IN_COINS, "每日签到");
            }
            JSONObject o = ok(again ? "今天已经签到过了" : "签到成功，金币+" + SIGN_IN_COINS);
            o.put("days", continuousDays(u));
            // the sign-in card shows this as "我的金币"
            o.put("userCredit", u.coins);
            o.put("successCode", again ? "TODAY_SIGNIN_EXSIT" : "SIGN_SUCCESS");
            o.put("signInAdBannerList", new JSONArray());
            return o;
        };
        s.on("userSign/appUserSign", signIn);
        s.on("userSign/appAddSign", r -> {
            // mend sign-in: fills the latest missed day of the last 7 days, consuming a mend card
            Data.User u = me(r);
            String day = missedDay(u);
            if (day == null) throw new Fail("没有可补签的日期");
            StorePaths.mendCard(u).put("status", "C_USED");
            u.signDays.add(day);
            u.list("mendDays").add(obj("day", day));
            return ok("补签成功：" + day);
        });
        s.on("userSign/appCheckAddSign", r -> {
            String day = missedDay(me(r));
            if (day == null) throw new Fail("没有可补签的日期");
            StorePaths.mendCard(me(r));
            JSONObject o = ok();
            o.put("addSignMsg", "补签 " + day + " 将使用一张补签卡");
            return o;
        });
        s.on("userSign/appUserSignDetail", r -> {
            Data.User u = me(r);
            String month = r.s("queryTime");
            JSONArray list = new JSONArray();
            for (String day : u.signDays) {
                // the app sends the month as yy-MM
                if (month.isEmpty() || day.startsWith(month) || day.substring(2).startsWith(month)) list.add(obj("signInDate", day, "signInDetail", u.list("mendDays").contains(obj("day", day)) ? "补签" : "签到 +" + SIGN_IN_COINS + "金币"));
            }
            JSONObject o = ok();
            o.put("signInList", list);
            return o;
        });
        s.on("userSign/appSignRankList", r -> {
            JSONArray list = new JSONArray();
            java.util.List<Data.User> us = new java.util.ArrayList<>(d.users);
            us.sort((a, b) -> b.signDays.size() - a.signDays.size());
            int rank = 0;
            for (Data.User u : us) {
                if (u.signDays.isEmpty()) continue;
                list.add(obj("rank", ++rank, "userID", u.id, "showname", u.name, "userHeader", u.header,
                        "signInCount", u.signDays.size(), "creditLevel", u.level()));
            }
            JSONObject o = ok();
            o.put("appSignRanks", list);
            return o;
        });
        s.on("userSign/appActivityUserList", r -> {
            JSONObject o = ok();
            o.put("activeUserList", CommunityPaths.activeUsers(d));
            return o;
        });
    }

    /** The app's rule for a trade password: 6 to 16 characters. */
    static boolean payPwdValid(String pwd) {
        return pwd.length() >= 6 && pwd.length() <= 16;
    }

    static java.util.List<String> tallyKeys() {
        return java.util.Arrays.asList("count_this_year", "open_auto_account", "open_send_excel", "open_show_balance", "open_sms_remind");
    }

    /** The logged-in user, or the failure the app shows when the session is gone. */
    static Data.User me(Req r) {
        Data.User u = r.user();
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    static JSONObject userInfo(Data.User u) {
        JSONObject o = ok();
        o.put("userID", u.id);
        o.put("username", u.name);
        o.put("mobile", u.mobile == null ? "" : u.mobile);
        o.put("email", u.email);
        o.put("userHeader", u.header);
        o.put("idNo", u.idNo);
        o.put("realName", u.realName);
        o.put("coins", u.coins);
        o.put("userCredit", u.credit);
        // the Me tab shows integral as the coins (雷币), userCredit as the growth value
        o.put("integral", String.valueOf(u.coins));
        o.put("level", u.level());
        o.put("isExistPwd", u.pwd == null ? "NO" : "YES");
        o.put("isSetPayPwd", u.payPwd == null ? "NO" : "YES");
        return o;
    }

    static JSONObject loginAnswer(Data d, Data.User u) {
        String token = d.login(u);
        JSONObject o = ok("登录成功");
        o.put("userID", token);
        o.put("uuid", token);
        o.put("isExistPwd", u.pwd == null ? "NO" : "YES");
        return o;
    }

    static JSONObject register(Data d, Data.Sms sms, String pwd) {
        if (d.userByMobile(sms.mobile) != null) throw new Fail("该手机号已注册");
        if (pwd.length() < 6) throw new Fail("密码不能少于6位");
        sms.used = true;
        return loginAnswer(d, d.newUser(sms.mobile, pwd));
    }

    static JSONObject signAnswer(String sign) {
        JSONObject o = ok("验证码已发送");
        o.put("sign", sign);
        return o;
    }

    static void checkMobileUse(Data d, String mobile, String checkExist) {
        if ("true".equals(checkExist) && d.userByMobile(mobile) == null) throw new Fail("该手机号未注册");
        if ("false".equals(checkExist) && d.userByMobile(mobile) != null) throw new Fail("该手机号已注册");
    }

    /** "Sends" a code: keeps it under a new sign and prints it to the log. */
    static String sendSms(Data d, String mobile, String type) {
        if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        Data.Sms sms = new Data.Sms();
        sms.mobile = mobile;
        sms.code = d.code(6);
        sms.type = type;
        sms.time = System.currentTimeMillis();
        String sign = java.util.UUID.randomUUID().toString().replace("-", "");
        d.signs.put(sign, sms);
        d.smsTimes.add(sms.time);
        log("SMS (" + type + ") to " + mobile + ": code " + sms.code);
        return sign;
    }

    static Data.Sms checkSms(Data d, String sign, String mobile, String code) {
        Data.Sms sms = d.signs.get(sign);
        if (sms == null || sms.used) throw new Fail("请先获取验证码");
        if (!sms.mobile.equals(mobile)) throw new Fail("手机号与验证码不匹配");
        if (code.isEmpty()) throw new Fail("请输入验证码");
        if (System.currentTimeMillis() - sms.time > CODE_LIFETIME) throw new Fail("验证码已过期");
        if (!sms.code.equals(code)) throw new Fail("验证码错误");
        return sms;
    }

    static Data.Sms checkedSms(Data d, String sign) {
        Data.Sms sms = d.signs.get(sign);
        if (sms == null || !sms.checked || sms.used) throw new Fail("手机验证已失效，请重新获取验证码");
        return sms;
    }

    static void checkCaptcha(Data d, String key, String code) {
        String want = d.captchas.remove(key);
        if (code == null || code.isEmpty()) throw new Fail("请输入图形验证码");
        if (want == null || !want.equalsIgnoreCase(code)) throw new Fail("图形验证码错误");
    }

    /** GB 11643 check: 18 characters with the check digit, or the old 15-digit form. */
    static boolean idCardValid(String id) {
        if (id.matches("\\d{15}")) return true;
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    static int continuousDays(Data.User u) {
        Calendar c = Calendar.getInstance();
        int n = 0;
        while (u.signDays.contains(Data.day(c.getTime()))) {
            n++;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return n;
    }

    static String missedDay(Data.User u) {
        Calendar c = Calendar.getInstance();
        for (int i = 1; i <= 7; i++) {
            c.add(Calendar.DAY_OF_MONTH, -1);
            String day = Data.day(c.getTime());
            if (!u.signDays.contains(day)) return day;
        }
        return null;
    }

    static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return p - q;
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A plain PNG: one solid colour with the text drawn in the middle. */
    static byte[] png(int w, int h, Color bg, String text) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        g.setColor(bg.getRed() + bg.getGreen() + bg.getBlue() > 380 ? Color.BLACK : Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, Math.min(h * 2 / 3, w / Math.max(2, text.length())))));
        int tw = g.getFontMetrics().stringWidth(text);
        g.drawString(text, (w - tw) / 2, (h + g.getFontMetrics().getAscent()) / 2 - 2);
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bo);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bo.toByteArray();
    }
}
