/*
 * Holds the selected pattern theme, its color, and the list of color themes in one lazily created
 * object. The constructor starts loading the list on an IO thread and delivers it on the main
 * thread, so getItems returns null until that finishes. The theme and color are read from
 * preferences on first request and then cached. setTheme updates both the cache and the stored
 * key. The color has no setter here and keeps the value it had on first read.
 */
package com.telmera.wiline.controller2;

import android.content.Context;

import com.telmera.wiline.animation.TrackInfo;
import com.telmera.wiline.data.PatternType;
import com.telmera.wiline.data.PrefsManager;
import com.telmera.wiline.settings.data.ThemeLoader;

import io.reactivex.Observable;

import java.util.List;

public class ThemeManager {

    /**
     * Created on the first getInstance call; later calls ignore their Context, and the first
     * caller's Context is the one used by the background list load.
     */
    private static ThemeManager instance;

    private PatternType theme;
    private TrackInfo themeColor;
    /**
     * Null until the background load delivers; then replaced as a whole by setItems.
     */
    private List<Object> items;
    private int primaryIndex;
    private int secondaryIndex;
    private io.reactivex.disposables.CompositeDisposable subscriptions;

    public static ThemeManager getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeManager(context);
        }
        return instance;
    }

    private ThemeManager(Context context) {
        super();
        subscriptions = new io.reactivex.disposables.CompositeDisposable();
        loadItems(context);
    }

    public int getPrimaryIndex() {
        return primaryIndex;
    }

    public void setPrimaryIndex(int primaryIndex) {
        this.primaryIndex = primaryIndex;
    }

    public int getSecondaryIndex() {
        return secondaryIndex;
    }

    public void setSecondaryIndex(int secondaryIndex) {
        this.secondaryIndex = secondaryIndex;
    }

    public PatternType getTheme(Context context) {

        // Read from preferences only once. After that, a value stored by anything other than
        // setTheme is not seen here.
        if (theme == null) {
            theme = loadTheme(context);
        }

        return theme;

    }

    public List<Object> getItems() {
        return items;
    }

    private void setItems(List<Object> items) {
        this.items = items;
    }

    public TrackInfo getThemeColor(Context context) {

        // Read once from three preference keys and kept for the life of the object.
        if (themeColor == null) {
            themeColor = loadThemeColor(context);
        }

        return themeColor;
    }

    private PatternType parseTheme(String code) {
        return PatternType.fromCode(code);
    }

    public void setTheme(Context context, PatternType theme) {
        this.theme = theme;
        // Stores the theme's code, the form loadTheme passes back to PatternType.fromCode when the
        // cache is empty.
        PrefsManager.getInstance().putValue(context, "key_curr_theme_id", theme.getCode());
    }

    private void loadItems(Context context) {

        // setItems runs on the main thread, because buildItemsObservable ends with observeOn on
        // the main thread.
        io.reactivex.disposables.Disposable loadItemsSubscription = buildItemsObservable(context).subscribe(new io.reactivex.functions.Consumer<List<Object>>() {
            @Override
            public void accept(List<Object> items) {
                setItems(items);
            }
        });

        subscriptions.add(loadItemsSubscription);

    }

    private Observable<List<Object>> buildItemsObservable(final Context context) {

        // just(0) supplies one placeholder value. The observeOn(io) before map moves the
        // ThemeLoader call off the calling thread, and the second observeOn brings the result back
        // to the main thread.
        return Observable.just(0)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new io.reactivex.functions.Function<Integer, List<Object>>() {
                    @Override
                    public List<Object> apply(Integer tick) {
                        return ThemeLoader.loadColorThemes(context);
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private PatternType loadTheme(Context context) {

        PrefsManager manager = PrefsManager.getInstance();
        String defaultTheme = "0";
        // The value is cast to String, matching the String that setTheme stores; "0" is used when
        // nothing was saved.
        String theme = (String) manager.getValue(context, "key_curr_theme_id", defaultTheme);

        return parseTheme(theme);
    }

    private TrackInfo loadThemeColor(Context context) {

        PrefsManager manager = PrefsManager.getInstance();
        String defaultValue = "0";
        // Each default applies on its own, so a partly saved color mixes stored and default parts.
        String defaultName = "Bleen";
        String defaultColorRes = "oval_1";

        String id = (String) manager.getValue(context, "key_curr_theme_col_id", defaultValue);
        String name = (String) manager.getValue(context, "key_curr_theme_title_color", defaultName);
        String colorRes = (String) manager.getValue(context, "key_curr_theme_color_res", defaultColorRes);

        // The argument order is id, color resource, name, which differs from the order the keys
        // are read.
        return new TrackInfo(id, colorRes, name);
    }

    public PatternType[] getThemes() {
        // Each call returns a fresh copy of the enum's values array, so a caller changing it does
        // not affect others.
        return PatternType.values();
    }

}
