package com.velsanor.app.presenter;

import com.velsanor.app.entity.CheckMendSigninView;
import com.velsanor.app.entity.UserSigninDetailView;
import com.velsanor.app.ui.widget.view.CheckSigninView;
import com.velsanor.app.view.ActivityUserListResultView;
import com.velsanor.app.view.AddSigninResultView;
import com.velsanor.app.view.AppPersonCenterView;
import com.velsanor.app.view.AuthLoginView;
import com.velsanor.app.view.FeedBackView;
import com.velsanor.app.view.GetCollectStatusView;
import com.velsanor.app.view.HasNoReadMsgView;
import com.velsanor.app.view.RequestStatusView;
import com.velsanor.app.view.SignInView;
import com.velsanor.app.view.SigninRankResultView;
import com.velsanor.app.view.TallyStatusView;
import com.velsanor.app.view.UserBindMobileView;
import com.velsanor.app.view.UserView;
import com.velsanor.app.view.VerfityCodeView;
import com.velsanor.app.view.changeUserImageView;
import com.velsanor.app.view.changeUserNameView;
import com.velsanor.app.view.changeUserPassView;
import com.velsanor.app.view.getAliPayView;
import com.velsanor.app.view.getMobileView;
import com.velsanor.app.view.setTallyStatusView;

/**
 * ClassName: UserPresenter<br/>
 * Function: 用户管理相关接口.<br/>
 */
public interface UserPresenter {

    /**
     * 验证码验证方法
     */
    void checkYzm4Paypwd(String token, String type, RequestStatusView view);

    /**
     * 获取验证码
     */
    void getVerifyCode(String token, boolean status, VerfityCodeView view);

    /**
     * 用户登录
     */
    void login(String authCode, String phone, UserView view);

    /**
     * 设置关注状态
     */
    void setTallyStatus(String token, String status, int amount, setTallyStatusView changeStatusView);

    /**
     * 获取关注状态列表
     */
    void getTallyStatus(String token, TallyStatusView view);

    /**
     * 第三方登录
     */
    void authLogin(String phone, AuthLoginView view, UserView userView);

    /**
     * 获取用户信息
     */
    void getUserInfo(String token, UserView view);

    /**
     * 第三方用户绑定手机
     */
    void userBindMobile(String token,String userId, String phone, String token1, String code, UserBindMobileView view);

    /**
     * 绑定支付宝账户接口
     */
    void bindAliPay(String token, String status, String type, String authCode, boolean isBind, RequestStatusView view);

    /**
     * 初始化支付宝信息
     */
    void getAliPayInfo(String token, getAliPayView view);

    /**
     * 验证支付密码
     */
    void checkRealName(String phone, String sphone, String get, long timestamp, String date, RequestStatusView wrapperRequestStatusView);

    /**
     * 设置支付密码接口
     */
    void bindPayPass(String md5Str, String token, String ratio, boolean isBind, RequestStatusView view);

    /**
     * 签到接口
     */
    void userSignIn(String token, SignInView view);

    /**
     * 个人中心总览接口
     */
    void appPersonCenter(String token, AppPersonCenterView view);

    /**
     * 签到榜单接口
     */
    void signInRanklist(SigninRankResultView view);

    /**
     * 获取历史签到详情
     */
    void userSignInDetail(String token, String Y, UserSigninDetailView view);

    /**
     * 活动用户参与列表
     */
    void activityUserList(ActivityUserListResultView view);

    /**
     * 点击签到
     */
    void addSignIn(String token, AddSigninResultView view);

    /**
     * 检测签到状态
     */
    void checkSignIn(String token, CheckSigninView view);

    /**
     * 检测补签状态
     */
    void checkSignInOption(String token, CheckMendSigninView view);

    /**
     * 是否有未读消息
     */
    void hasNoReadMsg(String token, HasNoReadMsgView view);

    /**
     * 修改用户昵称接口
     */
    void changeUserName(String token, String ident, changeUserNameView view);

    /**
     * 修改用户密码接口
     */
    void changeUserPass(String token, String oPwd, String sign, boolean isReset, changeUserPassView view);

    /**
     * 修改用户头像接口
     */
    void changeUserImage(String token, String imageUrl, changeUserImageView view);

    /**
     * 重置支付密码
     */
    void resetPayPass(String token, String pwd, RequestStatusView view);

    /**
     * 获取收藏列表
     */
    void getCollectStatus(String token, int type, int status, int page, GetCollectStatusView view);

    /**
     * 获取手机号信息
     */
    void getMobile(String token, getMobileView view);

    /**
     * app反馈
     */
    void feedbackUser(String token, String content, String ident, String src, FeedBackView view);

    /**
     * 第三方注册
     */
    void authRegister(String refer, String to, String code, String password, String file
            , String obj, String site, String array, UserView userView);

    /**
     * 验证码校验返回
     */
    void appSendYZM4Paypwd(String token, String Y, long sign, boolean isVoice, VerfityCodeView checkView, RequestStatusView view);
}
