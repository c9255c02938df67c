package com.velsanor.app.presenter;

import com.velsanor.app.entity.Event.SearchRefundParam;
import com.velsanor.app.entity.requestYzmParams;
import com.velsanor.app.view.NewBaseView;
import com.velsanor.app.view.ParamsView;

/**
 * ClassName: NewApiPresenter<br/>
 * Function: 接口.<br/>
 */
public interface NewApiPresenter {
    /**
     * 首页info判断新用户资金流向专用
     */
    void getHomeInfos(String name, NewBaseView view);

    /**
     * 获取闪投活动列表 0首页 1闪投公众号
     */
    void getInvestActivity(String name, int page, NewBaseView view);

    /**
     * 获取邀请分享人id
     */
    void getSharedID(String name, String id, NewBaseView view);

    /**
     * 文字验证码
     */
    void requestTextVerifyCode(requestYzmParams params, NewBaseView view);

    /**
     * 语音验证码
     */
    void requestVoiceVerifyCode(requestYzmParams params, NewBaseView view);

    /**
     * 投资分析首页接口
     */
    void homeInfo(String uuid, NewBaseView view);

    /**
     * 加载投资统计用户信息
     */
    void loadInvestStatisticalUserInfo(String uuid, NewBaseView view);

    /**
     * 加载投资统计的平台信息
     */
    void loadInvestStatisticalMonthMobility(String uuid, NewBaseView view);

    /**
     * 投资统计详情
     */
    void loadStatisticalDetail(String uuid, String platID, String monthTime, NewBaseView view);

    /**
     * 加载统计的直方图
     */
    void loadStatisticalHistogram(String uuid, String platID, String monthTime, NewBaseView view);

    /**
     * 加载统计的投资记录
     */
    void loadStatisticalInvestRecord(String uuid, String platID, boolean isBacked, int page, NewBaseView view);

    /**
     * 加载详细的平台详情
     */
    void loadPlatInvestDetail(String uuid, String platID, ParamsView view);

    /**
     * 加载平台统计
     */
    void loadPlatInvestStatistical(String uuid, NewBaseView view);

    /**
     * 加载某月某平台的平台行情
     */
    void loadPlatfromInvestHistory(String platID, String name, NewBaseView view);

    /**
     * 加载某年某平台的年统计数据接口
     */
    void loadYearInvestStatistical(String uuid, String year, ParamsView view);

    /**
     * 获取转入转出记录列表
     */
    void getCurrentRecordList(String name, boolean isBacked, int page, ParamsView view);

    /**
     * 获取平台转入转出记录列表
     */
    void getPlatCurrentRecordList(String name, String platID, NewBaseView view);

    /**
     * 获取某记录详情
     */
    void getCurrentRecordDetail(String name, int recordID, NewBaseView view);

    /**
     * 获取某记录详情(一个卡片)
     */
    void currentRecordDetail(String name, int recordID, NewBaseView view);

    /**
     * 加载转入转出记录详情
     */
    void loadCurrentModifyDetail(String uuid, int recordID, NewBaseView view);

    /**
     * 转入转出记录的收益更新
     */
    void modifyAccruedIncome(String name, int recordID, String money, NewBaseView view);

    /**
     * 修改当前记录详情
     */
    void modifyCurrentOperatorRecord(String uuid, int recordID, String money, String time, boolean operatorRollIn, NewBaseView view);

    /**
     * 删除当前记录详情
     */
    void delCurrentRecord(String uuid, int recordID, NewBaseView view);

    /**
     * 删除当前记录详情
     */
    void delCurrentOperatorRecord(String uuid, int recordID, NewBaseView view);

    /**
     * 转入转出转入金额
     */
    void currentRollInMoney(String name, int recordID, String money, String date, NewBaseView view);

    /**
     * 获取红包-可用红包-列表
     */
    void getUsedRedPacket(String name, int page, NewBaseView view);

    /**
     * 获取红包-不可用红包-列表
     */
    void getNoUsedRedPacket(String name, int page, NewBaseView view);

    /**
     * 获取历史收益（创建收益图表数据）
     */
    void getInvestRecord(String name, int pageNumber, SearchRefundParam param, NewBaseView view);

    /**
     * 获取定期记录详情
     */
    void getFixedRecordDetail(String name, int investRecordID, NewBaseView view);

    /**
     * 获取投资详情
     */
    void getInvestDetail(String name, int id, NewBaseView view);

    /**
     * 获取平台投资信息
     */
    void getPlatInvestInfos(String name, NewBaseView view);

    /**
     * 获取今日回款列表
     */
    void getTodayRefundList(String name, int page, NewBaseView view);

    /**
     * 手机号码登录
     */
    void mobileLogin(String mobile, String randCode, String sign, NewBaseView view);

    /**
     * 校验手机号码
     */
    void checkPhone(String sign, String modile, String code, NewBaseView view);

    /**
     * 校验图形验证码
     */
    void checkShowImgVerify(NewBaseView view);

    /**
     * 注册新用户
     */
    void registerUser(String sign, String pwd, NewBaseView view);

    /**
     * 重置密码
     */
    void resetPass(String sign, String pass, NewBaseView view);

    /***************************************************************************************************
     * *****************************************贷理啦统计*****************************************
     ***************************************************************************************************/
    /**
     * 即将回款
     */
    void loadRecentWaitReturn(String uuid, boolean isMonth, NewBaseView view);

    /**
     * 详细即将回款
     */
    void getWaitRefundDetail(String name, int pageNumber, SearchRefundParam param, NewBaseView view);

    /**
     * 即将回款首页
     */
    void loadWaitRefund(String uuid, boolean type, int page, NewBaseView view);

    /**
     * 即将回款的统计信息
     */
    void loadWaitReturnInfo(String uuid, NewBaseView view);

    /**
     * 分析月度统计
     */
    void loadMonthAnalyze(String uuid, String startDate, String endDate, NewBaseView view);

    /**
     * 投资通知审核首页
     */
    void getReviewInvestInfo(String name, NewBaseView view);

    /**
     * 审核投资通知
     */
    void commitReviewInvest(String name, String type, int recordID, NewBaseView view);

    /**
     * 保存P2P备忘录或通知
     */
    void saveP2pInvest(String name, int investRecordID, int operatorType_isSave, String platID, boolean myPlat
            , String platAccount, String lendDate, String lendMoney, String limitTime, boolean limitType
            , String rate, boolean rateType, String prizeRate
            , String managerFee, String refundType, boolean status
            , String remark, boolean monthType, String cashBack, String deductCash
            , String valueDate, boolean yearRateType, String fixReturnDate, String finishDate, NewBaseView view);

    /**
     * 计算投资金额方法
     */
    void calculTally(String uuid, String amount, String lendDate, String limit, boolean isMonthLimitType
            , String rate, boolean isYearRateType, String repaymentType, boolean isMonth30Day
            , boolean isYear360Day, String fixReturnDay, String finishDate, String prizeRate, String managerFee
            , String cashBack, String deductCash, NewBaseView view);

    /**
     * 准包费计算器结果返回
     */
    void cardFeeCalculator(String uuid, String amount, String returnDay, String term, String rate
            , boolean isOnetime, NewBaseView view);

    /**
     * 批量更改今日回款状态
     */
    void changeTodayRefundStatus(String name, String[] recordID, String status, NewBaseView view);

}
