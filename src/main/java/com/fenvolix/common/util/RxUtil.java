package com.fenvolix.common.util;

import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.base.HttpResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Thread switching for requests: work on an io thread, results on the main thread.
 */
public class RxUtil {

    /**
     * Lifecycle events that the screens post to their lifeSubject.
     */
    public enum LifeEvent {
        CREATE, START, RESUME, PAUSE, STOP, DESTROY
    }

    /**
     * Unwraps each HttpResult: a failed one (code != 200) becomes an error carrying its code and
     * msg, a successful one emits its data. Other items pass as they are. The stream ends when the
     * lifeSubject posts DESTROY. Raw, so that any HttpResult or plain item reaches a BaseObserver.
     */
    @SuppressWarnings("unchecked")
    public static ObservableTransformer io_main(final BehaviorSubject<LifeEvent> lifeSubject) {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .flatMap(new Function<Object, ObservableSource<Object>>() {
                            @Override
                            public ObservableSource<Object> apply(Object item) {
                                if (!(item instanceof HttpResult)) {
                                    return Observable.just(item);
                                }
                                HttpResult result = (HttpResult) item;
                                if (!result.isSuccess()) {
                                    return Observable.error(new ExceptionHandle.ResponeThrowable(result.code, result.msg));
                                }
                                // RxJava takes no null item, so a missing data arrives as "".
                                return Observable.just(result.data == null ? "" : result.data);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .takeUntil(lifeSubject.filter(new Predicate<LifeEvent>() {
                            @Override
                            public boolean test(LifeEvent event) {
                                return event == LifeEvent.DESTROY;
                            }
                        }));
            }
        };
    }

    /**
     * Only the threads: subscribe on io, observe on the main thread.
     */
    public static <T> ObservableTransformer<T, T> io_main_nolife() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
