/*
 * A LinkedList whose add and offer first remove the head once the size reaches the limit, so the
 * newest elements are kept.
 */
package com.bramerel.quotation;

import android.util.Log;

import java.util.LinkedList;

/**
 * 限制长度的队列，达到上限时先移除队首元素
 */
public class LimitQueue<E> extends LinkedList<E> {
    /**
     * With a limit of 0 or less, one element still remains, because the head is removed before
     * each insert.
     */
    private int limit = -1;

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public boolean add(E o) {
        checkQueueLimit();
        return super.add(o);
    }

    @Override
    public boolean offer(E e) {
        Log.i("rae", "压入队列：" + e + "; 队列大小："+this.size());
        checkQueueLimit();
        return super.offer(e);
    }

    private void checkQueueLimit(){
        // With limit 3 and [a, b, c], adding d removes a, giving [b, c, d]. Only one element goes
        // per insert, so lowering the limit below the current size does not shrink the list.
        if(this.size() >= limit){
            this.poll();
        }
    }
}
