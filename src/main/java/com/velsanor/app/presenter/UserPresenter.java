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
    void checkYzm4Paypwd(String name, String yzmCode, RequestStatusView view);

    /**
     * 获取验证码
     */
    void getVerifyCode(String mobile, boolean isRequestSmsType, VerfityCodeView view);

    /**
     * 用户登录
     */
    void login(String phone, String pwd, UserView userView);

    /**
     * 设置关注状态
     */
    void setTallyStatus(String name, String type, int status, setTallyStatusView view);

    /**
     * 获取关注状态列表
     */
    void getTallyStatus(String name, TallyStatusView view);

    /**
     * 第三方登录
     */
    void authLogin(String openid, AuthLoginView view, UserView userView);

    /**
     * 获取用户信息
     */
    void getUserInfo(String uuid, UserView view);

    /**
     * 第三方用户绑定手机
     */
    void userBindMobile(String name,String mobile, String pass, String verifyCode, String yzm, UserBindMobileView view);

    /**
     * 绑定支付宝账户接口
     */
    void bindAliPay(String name, String realName, String account, String payPwd, boolean isNewAliPay, RequestStatusView view);

    /**
     * 初始化支付宝信息
     */
    void getAliPayInfo(String name, getAliPayView view);

    /**
     * 验证支付密码
     */
    void checkRealName(String name, String realName, String idNo, long key, String checkCode, RequestStatusView view);

    /**
     * 设置支付密码接口
     */
    void bindPayPass(String name, String payPwd, String oldPayPwd, boolean isNewSet, RequestStatusView view);

    /**
     * 签到接口
     */
    void userSignIn(String name, SignInView view);

    /**
     * 个人中心总览接口
     */
    void appPersonCenter(String name, AppPersonCenterView view);

    /**
     * 签到榜单接口
     */
    void signInRanklist(SigninRankResultView view);

    /**
     * 获取历史签到详情
     */
    void userSignInDetail(String name, String queryTime, UserSigninDetailView view);

    /**
     * 活动用户参与列表
     */
    void activityUserList(ActivityUserListResultView view);

    /**
     * 点击签到
     */
    void addSignIn(String uuid, AddSigninResultView view);

    /**
     * 检测签到状态
     */
    void checkSignIn(String name, CheckSigninView view);

    /**
     * 检测补签状态
     */
    void checkSignInOption(String uuid, CheckMendSigninView view);

    /**
     * 是否有未读消息
     */
    void hasNoReadMsg(String name, HasNoReadMsgView view);

    /**
     * 修改用户昵称接口
     */
    void changeUserName(String user, String nickName, changeUserNameView view);

    /**
     * 修改用户密码接口
     */
    void changeUserPass(String name, String old, String newPass, boolean noExistPass, changeUserPassView view);

    /**
     * 修改用户头像接口
     */
    void changeUserImage(String name, String photo, changeUserImageView view);

    /**
     * 重置支付密码
     */
    void resetPayPass(String name, String payPwd, RequestStatusView view);

    /**
     * 获取收藏列表
     */
    void getCollectStatus(String name, int type, int bgzUserID, int keyID, GetCollectStatusView view);

    /**
     * 获取手机号信息
     */
    void getMobile(String name, getMobileView view);

    /**
     * app反馈
     */
    void feedbackUser(String name, String title, String content, String mobile, FeedBackView view);

    /**
     * 第三方注册
     */
    void authRegister(String name, String openid, String userheader, String sex, String regType
            , String mobile, String rand, String sign, UserView userView);

    /**
     * 验证码校验返回
     */
    void appSendYZM4Paypwd(String name, String randCode, long key, boolean isTxt, VerfityCodeView verfityView, RequestStatusView view);
}
