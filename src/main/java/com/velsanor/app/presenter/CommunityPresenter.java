package com.velsanor.app.presenter;

import com.velsanor.app.ui.GetCollectListView;
import com.velsanor.app.view.AttentionListView;
import com.velsanor.app.view.CommunityDynamicView;
import com.velsanor.app.view.CommunitySearchView;
import com.velsanor.app.view.CommunityTopView;
import com.velsanor.app.view.DynamicCommentView;
import com.velsanor.app.view.DynamicDetailCommentView;
import com.velsanor.app.view.DynamicManagerOperatorView;
import com.velsanor.app.view.DynamicUserCenterView;
import com.velsanor.app.view.FansListView;
import com.velsanor.app.view.FrientTallyHistoryView;
import com.velsanor.app.view.GetCommectListView;
import com.velsanor.app.view.GetDynamicListView;
import com.velsanor.app.view.MoreInvestGroupView;
import com.velsanor.app.view.PraizeDynamicView;
import com.velsanor.app.view.PublishDynamicView;
import com.velsanor.app.view.addOrSubAttentionView;

import retrofit2.Call;

/**
 * ClassName: CommunityPresenter<br/>
 * Function: 社区相关接口.<br/>
 */

public interface CommunityPresenter {

    /**
     * 获取社区当日粉榜前5位用户信息,及月度粉榜前20位用户信息
     */
    void getCommunityTopInfo(CommunityTopView view);

    /**
     * 获取某人或某组投资组，的投资动态
     */
    void frientDynamics(String userName, String lastTime, CommunityDynamicView view);

    /**
     * 社区查询动态
     */
    Call<String> communitySearch(String key, String selType, String lastTime,CommunitySearchView view);

    /**
     * 获取投资组评论列表
     */
    void getDynamicDetailComment(int investorDynamicID, String lastTime, DynamicDetailCommentView view);

    /**
     * 评论动态
     */
    void addDynamicComment(String authorization, int investorDynamicID, String investorDynamicCommentContent, String type, int replyUserID, DynamicCommentView view);

    /**
     * 点赞动态
     */
    void praizeDynamic(String userName, int dynamicID, PraizeDynamicView view);

    /**
     * 是否关注列表
     */
    void addOrSubAttention(String userName, int focusTa, int type, addOrSubAttentionView view);

    /**
     * 获取我的动态
     */
    void getMyDynamicList(String userName, boolean refresh, String lastTime, GetDynamicListView view);

    /**
     * 获取我的评论
     */
    void getMyCommentList(String userName, boolean refresh, String lastTime, GetCommectListView view);

    /**
     * 发布动态
     */
    void publishDynamic(String userID, String publishType, String dynamicTitle, String dynamicContent, String groupImage,String attacImage
                        , String investImageOneName,String investImageTwoName,String investImageThreeName,String investImageFourName
            ,String investImageFiveName ,PublishDynamicView view);
    /**
     * 置顶（取消置顶）动态
     */
    void setTopDynamic(String userName, int investorDynamicID, int globalTop,DynamicManagerOperatorView view);

    /**
     * 精华（取消）动态
     */
    void setDynamicElite(String userName, int investorDynamicID, int essence,DynamicManagerOperatorView view);
    /**
     * 删除动态
     */
    void deleteDynamic(String userName, int investorDynamicID,DynamicManagerOperatorView view);
    /**
     * 删除评论
     */
    void deleteDynamicComment(String userName, int investorDynamicCommentID, DynamicManagerOperatorView view);
    /**
     * 我的关注
     */
    void getAttentionList(String userName, String lastTime, AttentionListView view);
    /**
     * 我的粉丝
     */
    void getFansList(String userName, int numberPage, FansListView view);

    /**
     * 他人主页信息
     */
    void dynamicUserCenter(String userName, String lastTime, DynamicUserCenterView view);
    /**
     * 他人投资历史
     */
    void frientTallyHistory(String userName, String lastTime, FrientTallyHistoryView view);

    /**
     * 加载更多组
     */
    void loadMoreInvestGroup(String uuid, String lastRefreshTime, MoreInvestGroupView view);

    /**
     * 查询收藏
     */
    void getCollectList(String userName, boolean refresh, String lastTime, GetCollectListView view);
    /**
     * 切换收藏状态
     */
    void switchCollectStatus(String userName, int keyID, int type, boolean status);
}
