/*
 * Fetches a user's unread and read messages through the shared MessageModel and reports each
 * outcome to a MessageResultView. Each reply first goes through mModel.noData. If it passes,
 * fastjson parses it into a MessageResult, and bizSuccess chooses between the view's success
 * method and loadFaile with the server's errorMsg. Parse errors go to mModel.dataError and
 * transport failures to mModel.netError. One instance is shared by the whole app, so every caller
 * uses the same model.
 */
package com.velsanor.app.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.velsanor.app.entity.MessageResult;
import com.velsanor.app.model.MessageModel;
import com.velsanor.app.presenter.MessagePresenter;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.view.MessageResultView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessagePresenterImpl implements MessagePresenter{

    /**
     * The JVM initializes the holder class only on the first call here. So the single instance,
     * and with it mModel, is built lazily and exactly once under class-initialization locking.
     */
    public static MessagePresenterImpl getInstance(){
        return SingletonHolder.instance;
    }

    private MessagePresenterImpl(){};
    private static class SingletonHolder{
        private static final MessagePresenterImpl instance = new MessagePresenterImpl();
    }

    /**
     * Created from myApplication.Instance when the singleton is constructed, so that field must
     * already be set before the first getInstance call.
     */
    private final MessageModel mModel = new MessageModel(myApplication.Instance);
    @Override
    public void getNoReadMessage(final String username, final MessageResultView view) {
        mModel.getNoReadMessage(username, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // When noData returns true, this callback does nothing more; noData receives the
                // view along with the response.
                if(!mModel.noData(response,view)){
                    try {
                        MessageResult msgs = JSONObject.parseObject(response.body(), MessageResult.class);
                        if(msgs.isBizSuccess()){
                            view.getNoReadMessageSuccess(msgs);
                        }else{
                            view.loadFaile(msgs.getErrorMsg());
                        }
                    }catch (Exception e){
                        // The catch takes any Exception. A runtime error thrown by the view's
                        // success or failure call inside the try also ends here as dataError.
                        mModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void getReadMessage(final String name, String siginID, final MessageResultView view) {
        mModel.getReadMessage(name, siginID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(!mModel.noData(response,view)){
                    try {
                        MessageResult msgs =  JSONObject.parseObject(response.body(), MessageResult.class);
                        if(msgs.isBizSuccess()){
                            // Every message in the read list is flagged isRead before the view
                            // sees it; a list of 3 gets all three set to true. A null list makes
                            // size() throw, and the catch below turns that into dataError.
                            int len = msgs.getMessageList().size();
                            for (int i = 0; len > i;i++){
                                msgs.getMessageList().get(i).isRead = true;
                            }
                            view.getReadMessageSuccess(msgs);
                        }else{
                            view.loadFaile(msgs.getErrorMsg());
                        }
                    }catch (Exception e){
                        mModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void changeMegStatue(String nameID, int msgId, MessageResultView view) {
        mModel.changeMegStatue(nameID, msgId, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

    }
}
