/*
 * Resolves a requested class to a presenter object by comparing its simple name against a fixed
 * chain of presenter implementations, each returned through that class's own static factory
 * method.
 */
package com.velsanor.app.presenter.impl;

public class ApiFactory {
    // Matches presenters by simple class name; any unmatched class yields the MessagePresenterImpl instance.
    public static Object getApi(Class clazz) {
        // Package is ignored, so any class whose simple name is UserPresenterImpl gets
        // UserPresenterImpl's instance; a null argument throws NullPointerException here.
        String simpleName = clazz.getSimpleName();
        // The wallet branch calls newInstance, unlike the other branches, which call getInstance.
        return simpleName.equals(UserPresenterImpl.class.getSimpleName()) ? UserPresenterImpl.getInstance() :
                simpleName.equals(CommunityPresenterImpl.class.getSimpleName()) ? CommunityPresenterImpl.getInstance() :
                        simpleName.equals(NewsPresenterImpl.class.getSimpleName()) ? NewsPresenterImpl.getInstance() :
                                simpleName.equals(StorePresenterImpl.class.getSimpleName()) ? StorePresenterImpl.getInstance() :
                                        simpleName.equals(TallyPresenterImpl.class.getSimpleName()) ? TallyPresenterImpl.getInstance() :
                                                simpleName.equals(WalletPresenterImpl.class.getSimpleName()) ? WalletPresenterImpl.newInstance() :
                                                        MessagePresenterImpl.getInstance();
    }
}
