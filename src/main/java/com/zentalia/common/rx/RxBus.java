/*
 * Singleton event bus: posted events go to current subscribers only, since PublishProcessor
 * replays nothing to later subscribers.
 */
package com.zentalia.common.rx;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * 事件总线，可在任意线程发送
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * toSerialized keeps onNext calls from several threads from overlapping.
     */
    private final FlowableProcessor<Object> mBus = PublishProcessor.create().toSerialized();

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    /**
     * 只接收指定类型的事件
     */
    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        // ofType also passes subclasses of eventType, already cast.
        return mBus.ofType(eventType);
    }
}
