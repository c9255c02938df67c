/*
 * Has a single abstract method, so a lambda can implement it; it receives the start and end
 * positions.
 */
package com.velsanor.app.callback;

/**
 * 列表拖动排序回调,收到移动前后的位置
 */
public interface IAdapterDrag {
    void drag(int startPostion, int endPostion);
}
