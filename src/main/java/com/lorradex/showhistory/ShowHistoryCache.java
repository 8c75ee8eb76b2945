/*
 * Keeps per-component impression counts ("shows") so a request can carry a feature string that
 * sums today's counts with those of earlier days. recordShow increments today's in-memory bucket
 * and, on a background task, writes the running total and the day index through ShowDb and the
 * key-value store. ensureHistoryLoaded starts at most one background load that fills historyShows
 * from ShowDb and merges that day's database rows into today's map. buildShowListSnapshot merges
 * history, or the persisted JSON snapshot when memory has none, with today's bucket into a string
 * and a state code. rolloverDay runs first in both recordShow and buildShowListSnapshot; it moves
 * today's map into history when the local day index changes. Buckets are plain ArrayLists guarded
 * by their own monitor, and day switches and load merges share the class lock.
 */
package com.lorradex.showhistory;

import android.text.TextUtils;

import com.lorradex.app.AppGlobals;
import com.lorradex.meta.TypeId;
import com.lorradex.storage.StoreFactory;
import com.lorradex.store.KeyValueStore;
import com.lorradex.task.NamedTask;
import com.lorradex.worker.TaskExecutor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 功能介绍：曝光历史窗口聚合缓存。
 * <p>
 * 设计目标：
 * <ul>
 *   <li>写：只写当天内存缓存，持久化放到异步任务中执行。</li>
 *   <li>读：异步加载前n-1天历史到内存。</li>
 *   <li>内存中的历史缓存会写入本地存储，作为历史未加载时的兜底。</li>
 * </ul>
 * </p>
 */
@TypeId(id = {0, 1, 68, 315})
public final class ShowHistoryCache {

    /**
     * 功能介绍：曝光记录快照。
     */
    @TypeId(id = {0, 1, 68, 1006})
    public static final class ShowSnapshot {
        /** 历史曝光特征串（showId_pageName_tabName_占比_次数，多个用逗号拼接，中间无空格）。 */
        public final String features;
        /** 历史数值特征窗口状态（0=空，1=冷启动，2=当前点，3=全量，4=历史点，5=持久化点，6=当天+持久化）。 */
        public final int state;

        /**
         * 功能介绍：创建曝光记录数据快照。
         *
         * @param features 历史曝光特征串（showId_pageName_tabName_占比_次数，多个用逗号拼接，中间无空格）
         * @param state 历史数值特征窗口状态（0=空，1=冷启动，2=当前点，3=全量，4=历史点，5=持久化点，6=当天+持久化）
         */
        private ShowSnapshot(String features, int state) {
            // Built only by buildShowListSnapshot: state comes from computeSnapshotState, except a
            // blank component id, which gives 0 or 1 with an empty string.
            this.features = features;
            this.state = state;
        }
    }

    /** 功能介绍：今日曝光记录。归类如：模块页面曝光组件1->上报的展现事件1，次数。 */
    public static final Map<String, ArrayList<ShowRecord>> currentDayShows = new ConcurrentHashMap<>();

    /** 功能介绍：已加载的历史曝光记录。归类如：模块页面曝光组件1->上报的展现事件1，次数。 */
    public static final Map<String, ArrayList<ShowRecord>> historyShows =
            new ConcurrentHashMap<>();

    /** 功能介绍：前n-1曝光历史加载中标识。 */
    public static final AtomicBoolean historyLoading = new AtomicBoolean(false);

    /** 功能介绍：前n-1曝光历史已加载完成（或加载失败后不再重试）标识。 */
    public static final AtomicBoolean historyLoadSettled = new AtomicBoolean(false);

    /** 功能介绍：表级持久化（App关闭后仍保留）。 */
    public static final KeyValueStore prefs = StoreFactory.open(
            AppGlobals.getInstance().getContext(), "stage_f_show");

    /** 功能介绍：当前日期。 */
    public static volatile long currentDay = currentDayIndex(System.currentTimeMillis());

    /** 功能介绍：磁盘快照内存缓存。 */
    public static volatile Map<String, ArrayList<ShowRecord>> persistedShows;

    /** 功能介绍：已有数据的天索引缓存。 */
    public static volatile HashSet<Long> recordedDays;

    /**
     * 功能介绍：内部使用构造器，避免外部 new 出无用实例。
     */
    private ShowHistoryCache() {
    }

    /**
     * 功能介绍：单条曝光项的记录。
     */
    @TypeId(id = {0, 1, 68, 1309})
    public static final class ShowRecord {
        // Also the key of the maps that hold this record, so every record in a bucket carries its
        // bucket's key.
        public final String loadCompId;
        public final String showId;
        public final String pageName;
        public final String tabName;

        // Counts of zero or less are dropped by serialization, loading, merging and the feature
        // string, so only positive counts take part.
        public final int count;

        // All fields are final, so every update builds a new record and swaps it in at the same
        // index while holding the bucket's lock.
        public ShowRecord(String loadCompId, String showId,
                          String pageName, String tabName, int count) {
            this.loadCompId = loadCompId;
            this.showId = showId;
            this.pageName = pageName;
            this.tabName = tabName;
            this.count = count;
        }
    }

    /**
     * 功能介绍：记录一次曝光。
     *
     * @param loadCompId 组件ID。
     * @param showId     曝光项ID。
     * @param showPageName  页面名称。
     * @param showTabName   标签名称。
     */
    public static void recordShow(String loadCompId, String showId,
                                  String showPageName, String showTabName) {
        // Logged before validation, so calls with empty ids also appear in the log.
        ShowLog.record("step1/3 recordShow,loadCompId=" + loadCompId + ",showId=" + showId + ",showPageName=" + showPageName + ",showTabName=" + showTabName);
        // Only the component id and show id are required; an empty page or tab name is stored as
        // the single-space placeholder.
        if (TextUtils.isEmpty(loadCompId) || TextUtils.isEmpty(showId)) {
            return;
        }

        try {
            // Rolls the day over first, so a show recorded just after local midnight lands in the
            // new day's bucket rather than yesterday's.
            rolloverDay();
            // Captured before the async task is queued, so the database row uses the day the show
            // was counted even if a rollover happens before the task runs.
            final long day = currentDay;
            // putIfAbsent inside getOrCreateBucket makes concurrent first writes for one component
            // share a single list.
            final ArrayList<ShowRecord> records = getOrCreateBucket(currentDayShows,
                    loadCompId);
            final String pageNamed = valueOrSpace(showPageName);
            final String tabNamed = valueOrSpace(showTabName);
            final ShowRecord saved;
            // The same monitor is taken by copyBucket, cloneShowMap and mergeMaxCounts, so the
            // find-then-replace below cannot interleave with their copies or merges.
            synchronized (records) {
                final int index = indexOfShow(records, showId);
                if (index >= 0) {
                    final ShowRecord existing = records.get(index);
                    // Example: an existing count of 2 becomes a record with count 3, and the page
                    // and tab names are taken from this latest call.
                    final int nextCount = existing.count + 1;
                    saved = new ShowRecord(loadCompId, showId, pageNamed, tabNamed,
                            nextCount);
                    // Replaced rather than mutated, so copies already handed to readers keep the
                    // old immutable record.
                    records.set(index, saved);
                } else {
                    saved = new ShowRecord(loadCompId, showId, pageNamed, tabNamed,
                            1);
                    records.add(saved);
                }
            }
            // The database write runs off the calling thread; the captured record is immutable, so
            // the task sees the exact total that was counted.
            TaskExecutor.execute(new NamedTask("hty_show") {
                @Override
                public void run() {
                    // A failing database write or day record is swallowed, and the in-memory count
                    // stays as it is.
                    try {
                        // 保存当天的曝光计数。
                        ShowDb.saveDayCount(day, saved, saved.count);
                        ShowLog.record("step2/3 recordShow,saveDayCount->hty_show=(" + day + ","+ saved.loadCompId + ","+ saved.pageName + ","+ saved.tabName + ","+ saved.showId + "," + saved.count + ")");
                        // 记录当前日期。
                        recordDay(day, ShowConfig.windowDays());
                    } catch (Throwable t1) {
                    }
                }
            });
        } catch (Throwable ignore) {
        }
    }

    /**
     * 功能介绍：前n-1天曝光的历史数值特征的读取。
     */
    public static void ensureHistoryLoaded() {
        // This flag is set after a successful same-day load as well as after a failure. While it
        // is true, no load starts until rolloverDay clears it.
        if (historyLoadSettled.get()) {
            return;
        }

        // The compare-and-set lets exactly one caller start a load; other callers return at once
        // and then see historyLoading still true.
        if (!historyLoading.compareAndSet(false, true)) {
            return;
        }

        // 捕获当前日期。
        final long day = currentDay;
        // 需加载的历史天数上限。
        final int limit = Math.max(ShowConfig.windowDays() - 1, 0);

        // If the executor refuses the task, the catch at the end clears the loading flag and marks
        // the load settled.
        try {
            TaskExecutor.execute(new NamedTask("hty_show_load") {
                @Override
                public void run() {
                    try {
                        ShowLog.load("ensureHistoryLoaded,start,winDays=" + ShowConfig.windowDays()
                                + ",loadDay=" + day + ",historyDaysLimit=" + limit);
                        // 前n-1天历史补插，本天内存合并
                        final ShowDb.SplitResult result = ShowDb.queryRecentDaysSplit(limit, day);
                        // Earlier days within the limit; this map replaces historyShows when the
                        // day has not changed.
                        final Map<String, ArrayList<ShowRecord>> restoredHistory = result.history;
                        // Rows already stored for the captured day; these are merged into today's
                        // map by larger count, not by sum.
                        final Map<String, ArrayList<ShowRecord>> currentFromDb = result.currentDay;

                        ShowLog.load("ensureHistoryLoaded,queryRecentDaysSplit,history="
                                + ShowLog.describe(restoredHistory)
                                + ",currentDay=" + ShowLog.describe(currentFromDb));

                        // Same lock as rolloverDay, so the day check and the map updates below
                        // cannot interleave with a day switch.
                        synchronized (ShowHistoryCache.class) {
                            // Day unchanged: history is replaced wholesale, and today's database
                            // rows merge into memory. Example: memory holds 3 for a show and the
                            // database holds 2, so today keeps 3.
                            if (day == currentDay) {
                                getHistoryShows().clear();
                                copyShowMapInto(getHistoryShows(), restoredHistory);
                                mergeIntoCurrent(currentFromDb);
                                getHistoryLoadSettled().set(true);
                            } else  {
                                // 日期改变，迁移到分段历史
                                mergeShowMaps(getHistoryShows(), restoredHistory);
                                // The day changed while loading, so both loaded parts now belong
                                // to earlier days and are summed into history; settled stays false
                                // so the next call reloads for the new day.
                                mergeShowMaps(getHistoryShows(), currentFromDb);
                                getHistoryLoadSettled().set(false);
                            }
                        }
                        // Runs after either branch, so the disk fallback reflects the history just
                        // built.
                        saveSnapshot();
                    } catch (Throwable t) {
                        // A failed load is marked settled so requests stop waiting on it; the
                        // finally releases the loading flag even if setting the other flag throws.
                        try {
                            getHistoryLoadSettled().set(true);
                        } finally {
                            getHistoryLoading().set(false);
                        }
                        return;
                    }
                    // Cleared only after the merge and the snapshot write, so callers see loading
                    // until the disk fallback is current.
                    getHistoryLoading().set(false);
                }
            });
        } catch (Throwable ignore) {
            // Submission failed: no task will clear the flag, so it is reset here and the load
            // counts as settled until the next rollover.
            historyLoading.set(false);
            historyLoadSettled.set(true);
        }
    }


    /**
     * 功能介绍：把曝光历史序列化写入本地存储。
     */
    private static void serializeSnapshot() throws org.json.JSONException{
        // Each bucket is copied under its own lock, so serialization never iterates a list another
        // thread is changing.
        final Map<String, ArrayList<ShowRecord>> historyCopy = cloneShowMap(historyShows);

        // Mirrors exactly what goes into the JSON, and replaces the persistedShows cache so the
        // fallback read does not reparse the store.
        final Map<String, ArrayList<ShowRecord>> persisted = new HashMap<>();
        final org.json.JSONArray data = new org.json.JSONArray();

        for (Map.Entry<String, ArrayList<ShowRecord>> entry : historyCopy.entrySet()) {
            final String loadCompId = entry.getKey();
            final ArrayList<ShowRecord> list = entry.getValue();
            // Blank components and empty buckets are skipped and so disappear from both the JSON
            // and the cache.
            if (TextUtils.isEmpty(loadCompId) || list == null || list.isEmpty()) {
                continue;
            }

            final org.json.JSONArray buckets = new org.json.JSONArray();
            final ArrayList<ShowRecord> compactList = new ArrayList<>(list.size());

            for (ShowRecord item : list) {
                // Records without a show id or with a count of zero or less are dropped, the same
                // filter loadPersistedShows applies on reading.
                if (item == null || TextUtils.isEmpty(item.showId) || item.count <= 0) {
                    continue;
                }

                // These key names must match the ones loadPersistedShows reads; page and tab keep
                // the " " placeholder as stored.
                org.json.JSONObject node = new org.json.JSONObject();
                node.put("show_id", item.showId);
                node.put("s_page_name", item.pageName);
                node.put("s_t_name", item.tabName);
                node.put("cnt", item.count);
                buckets.put(node);
                compactList.add(item);
            }

            // A component whose records were all filtered out is omitted rather than written with
            // an empty bucket array.
            if (buckets.length() <= 0) {
                continue;
            }

            org.json.JSONObject componentNode = new org.json.JSONObject();
            componentNode.put("load_component_id", loadCompId);
            componentNode.put("buckets", buckets);
            data.put(componentNode);

            persisted.put(loadCompId, compactList);
        }

        ShowLog.save("step3/3 saveSpSnapshot,show_list=" + data);
        // The whole value is rewritten each time and holds only historyShows, never today's map.
        // Shape: [{"load_component_id":"c1","buckets":[{"show_id":"s1","s_page_name":"
        // ","s_t_name":" ","cnt":2}]}].
        prefs.putString("show_list", data.toString());
        // Assigned after the store write, so a failure during serialization or writing leaves the
        // old cache in place.
        persistedShows = persisted;
    }

    /**
     * 功能介绍：异步保存曝光历史快照。
     */
    private static void scheduleSpSave() {
        // rolloverDay calls this while holding the class lock, so the JSON work and the store
        // write run later on a worker thread.
        TaskExecutor.execute(new NamedTask("hty_sp_save") {
            @Override
            public void run() {
                saveSnapshot();
            }
        });
    }


    /**
     * 功能介绍：曝光历史序列化写入本地存储。
     */
    public static void saveSnapshot() {
        // Public entry point; any serialization or storage error is swallowed by
        // saveSnapshotQuietly and never reaches the caller.
        saveSnapshotQuietly();
    }

    /**
     * 功能介绍：保存快照失败不影响主业务。
     */
    private static void saveSnapshotQuietly() {
        try {
            serializeSnapshot();
        } catch (Throwable ignore) {
        }
    }

    /**
     * 功能介绍：记录天索引，并裁剪到窗口大小。
     *
     * @param day 天索引。
     * @param win 允许记录的窗口天数。
     */
    public static void recordDay(long day, int win) {
        // A window of zero or less records nothing and leaves the stored list untouched.
        if (win <= 0) {
            return;
        }
        try {
            final HashSet<Long> cached = getRecordedDays();
            synchronized (cached) {
                // add returns false for a day already present, so repeated recordShow calls on one
                // day skip the trim and the store write.
                if (!cached.add(day)) {
                    return;
                }
                // Example: with a window of 3, adding 13 to {10, 11, 12} makes four days, so 10 is
                // removed.
                trimDays(cached, win);
                // Written while holding the set's lock, so the stored list always matches a state
                // the set actually had.
                prefs.putString("has_days", serializeDays(cached));
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * 功能介绍：懒加载初始化已记录天数。
     *
     * @return 已记录的天数集合。
     */
    private static HashSet<Long> getRecordedDays() {
        // Double-checked lazy load: the volatile field makes the fully loaded set visible to
        // threads that skip the lock.
        HashSet<Long> value = recordedDays;
        if (value != null) {
            return value;
        }
        synchronized (ShowHistoryCache.class) {
            value = recordedDays;
            if (value != null) {
                return value;
            }
            // Loaded under the class lock, so at most one thread reads the store and publishes the
            // set.
            value = loadRecordedDays();
            recordedDays = value;
            return value;
        }
    }

    /**
     * 功能介绍：从持久化缓存中加载已记录天数。
     *
     * @return 已记录天数的集合。
     */
    private static HashSet<Long> loadRecordedDays() {
        final HashSet<Long> days = new HashSet<>();
        try {
            // A missing key parses as an empty array, which gives an empty set.
            final String json = prefs.getString("has_days", "[]");
            final org.json.JSONArray arr = new org.json.JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                // Entries that are not numbers read as day 0; a parse failure returns whatever was
                // added before it.
                days.add(arr.optLong(i, 0L));
            }
        } catch (Throwable ignore) {
        }
        return days;
    }

    /**
     * 功能介绍：把天数集合裁剪到窗口大小，优先移除最早的天。
     *
     * @param value 天数集合本身。
     * @param win   记录窗口大小。
     */
    private static void trimDays(HashSet<Long> value, int win) {
        // Each pass scans for the smallest day and removes it until the size fits. Example: window
        // 2 and {5, 7, 9} removes only 5.
        while (value.size() > win) {
            long oldest = Long.MAX_VALUE;
            for (Long day : value) {
                if (day != null && day < oldest) {
                    oldest = day;
                }
            }
            value.remove(oldest);
        }
    }

    /**
     * 功能介绍：序列化已记录天数。
     *
     * @param days 已记录天数。
     * @return 序列化合成的字符串。
     */
    private static String serializeDays(HashSet<Long> days) {
        // Capacity guess of eight characters per day plus the brackets; StringBuilder grows if
        // needed.
        final StringBuilder sb = new StringBuilder(days.size() * 8 + 2);
        sb.append('[');
        boolean first = true;
        // Produces text such as "[19800,19801]" in HashSet iteration order, which is unsorted;
        // loadRecordedDays does not depend on order.
        for (Long day : days) {
            if (day == null) {
                continue;
            }
            if (!first) {
                sb.append(',');
            }
            sb.append(day.longValue());
            first = false;
        }
        sb.append(']');
        return sb.toString();
    }

    /**
     * 功能介绍：获取已记录的天数数组。
     *
     * @return 天索引数组。
     */
    public static long[] getRecordedDaysArray() {
        // Copied while holding the set's lock, so the array is a consistent but unsorted view.
        final HashSet<Long> days = getRecordedDays();
        synchronized (days) {
            final long[] result = new long[days.size()];
            int i = 0;
            for (Long day : days) {
                if (day == null) {
                    continue;
                }
                result[i++] = day.longValue();
            }
            // Skipped null entries leave unused slots at the end, and those are cut off by the
            // shorter copy.
            if (i == result.length) {
                return result;
            }
            final long[] trimmed = new long[i];
            System.arraycopy(result, 0, trimmed, 0, i);
            return trimmed;
        }
    }

    /**
     * 功能介绍：用于初始化的已记录天数的写入。
     *
     * @param days 已记录天数集合。
     * @param win  记录窗口大小。
     */
    public static void setRecordedDays(Collection<Long> days, int win) {
        // A null collection or a window of zero or less leaves both the set and the store
        // unchanged.
        if (win <= 0 || days == null) {
            return;
        }
        try {
            final HashSet<Long> cached = getRecordedDays();
            synchronized (cached) {
                // Replaces the whole set, unlike recordDay, then trims the result to the window
                // and writes it.
                cached.clear();
                for (Long day : days) {
                    if (day == null) {
                        continue;
                    }
                    cached.add(day);
                }
                trimDays(cached, win);
                // 表级持久化。
                prefs.putString("has_days", serializeDays(cached));
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * 功能介绍：读取本地存储的快照并缓存到内存。
     *
     * @return 各组件的曝光记录集合。
     */
    private static Map<String, ArrayList<ShowRecord>> loadPersistedShows() {
        // 检查快照是否已经被加载，只加载一次
        Map<String, ArrayList<ShowRecord>> cache = persistedShows;
        // Set either here or by serializeSnapshot, so after the first request the store is not
        // read again.
        if (cache != null) {
            return cache;
        }

        // 不存在快照,重新初始化一个
        final Map<String, ArrayList<ShowRecord>> restored = new HashMap<>();
        try {
            // 读取存储的json串为一个数组
            final org.json.JSONArray data = new org.json.JSONArray(prefs.getString("show_list", "[]"));
            for (int i = 0; i < data.length(); i++) {
                // 遍历每一个 JSON 对象
                final org.json.JSONObject node = data.optJSONObject(i);
                if (node == null) {
                    continue;
                }

                // 加载组件
                final String loadCompId = node.optString("load_component_id", "");

                // Entries without a component id cannot be keyed and are skipped.
                if (TextUtils.isEmpty(loadCompId)) {
                    continue;
                }

                final org.json.JSONArray buckets = node.optJSONArray("buckets");
                if (buckets == null || buckets.length() <= 0) {
                    continue;
                }

                final ArrayList<ShowRecord> records = new ArrayList<>(buckets.length());
                for (int j = 0; j < buckets.length(); j++) {
                    final org.json.JSONObject item = buckets.optJSONObject(j);
                    if (item == null) {
                        continue;
                    }

                    final String showId = item.optString("show_id", "");
                    final int count = item.optInt("cnt", 0);
                    // Same filter as serializeSnapshot, so a round trip keeps exactly the records
                    // that were written.
                    if (TextUtils.isEmpty(showId) || count <= 0) {
                        continue;
                    }

                    // The " " defaults match the placeholder from valueOrSpace, which appendOrNull
                    // later prints as null.
                    records.add(new ShowRecord(
                            loadCompId,
                            showId,
                            item.optString("s_page_name", " "),
                            item.optString("s_t_name", " "),
                            count));
                }

                if (!records.isEmpty()) {
                    restored.put(loadCompId, records);
                }
            }
        } catch (Throwable ignore) {
        }

        // Cached even when empty or only partly parsed, so a missing or broken snapshot is not
        // reread on every request.
        persistedShows = restored;
        return restored;
    }
    /**
     * 功能介绍：为填充曝光历史数据场景构建快照。
     *
     * @param loadCompId 组件ID。
     * @return 曝光记录数据快照。
     */
    public static ShowSnapshot buildShowListSnapshot(String loadCompId) {
        ShowLog.request("step2/5 buildShowListSnapshotForRequest,loadCompId=" + loadCompId);

        // 跨天检测，并补齐前n-1天历史到内存。
        rolloverDay();
        // Read before ensureHistoryLoaded, so a load that starts during this call still counts as
        // pending for this snapshot.
        final boolean shouldBlock = !historyLoadSettled.get();
        // Only starts the async load; the code below uses whatever history is already in memory.
        ensureHistoryLoaded();

        // 无组件信息，尝试0/1兜底。
        if (TextUtils.isEmpty(loadCompId)) {
            // No component: state 0 only when history had settled and no load is running,
            // otherwise 1 for a cold start.
            return new ShowSnapshot("", !shouldBlock && !historyLoading.get() ? 0 : 1);
        }

        final Map<String, ArrayList<ShowRecord>> currentMap = currentDayShows;
        // Copied under the bucket's lock, so the merge below works on a stable list.
        final ArrayList<ShowRecord> currentList = copyBucket(currentMap, loadCompId);

        final boolean hasCurrent = !currentList.isEmpty();

        final Map<String, ArrayList<ShowRecord>> otherMap = historyShows;
        ArrayList<ShowRecord> otherList = copyBucket(otherMap, loadCompId);

        final boolean hasOther = !otherList.isEmpty();
        ShowLog.request("step2/5 buildShowListSnapshotForRequest,bucketCheck,loadCompId=" + loadCompId
                + ",currentBuckets=" + currentList.size()
                + ",otherBuckets=" + otherList.size()
                + ",currentDayKeys=" + currentMap.keySet()
                + ",otherDayKeys=" + otherMap.keySet());

        // 历史数值特征为空且磁盘有快照，再取磁盘兜底。
        boolean fromPersistent = false;
        // The disk fallback is used only when memory has no history for this component, for
        // example before the first load finishes.
        if (!hasOther) {
            final ArrayList<ShowRecord> persistent = loadPersistedShows().get(loadCompId);
            if (persistent != null && !persistent.isEmpty()) {
                // Copied so that the list owned by the persistedShows cache is never handed on.
                otherList = new ArrayList<>(persistent);
                fromPersistent = true;
            }
        }

        // 合并当天与前n-1天历史，统一构建特征字符串和状态。
        final ArrayList<ShowRecord> merged = new ArrayList<>();
        // History goes in first and today after it. A show in both gets summed counts and today's
        // page and tab. Example: history count 2 and today count 3 give count 5.
        appendBuckets(merged, otherList);
        appendBuckets(merged, currentList);

        final String features = buildFeatureString(merged);
        ShowLog.request("step3/5 buildShowListSnapshotForRequest,showFeatLt=" + features);

        // Emptiness is judged on the final string, which is empty only when no record has a
        // positive count.
        final int state = computeSnapshotState(
                features.isEmpty(),
                hasCurrent,
                hasOther,
                fromPersistent,
                shouldBlock);
        return new ShowSnapshot(features, state);
    }

    /**
     * 功能介绍：根据构建阶段结果计算快照状态。
     *
     * @param empty          多个特征列表合并后是否为空。
     * @param hasCurrent     是否命中当前组件。
     * @param hasOther       是否命中内存历史组件。
     * @param fromPersistent 是否使用磁盘兜底。
     * @param historyPending 前n-1天历史是否仍待加载。
     * @return 历史数值特征窗口状态（0/1/2/3/4/5/6）。
     */
    private static int computeSnapshotState(boolean empty, boolean hasCurrent, boolean hasOther, boolean fromPersistent, boolean historyPending) {
        // Because the fallback is taken only when hasOther is false, fromPersistent and hasOther
        // are never both true. Results: today plus memory history gives 3, today plus disk 6,
        // today alone 2, memory history alone 4, disk alone 5.
        if (empty) {
            return (historyPending || historyLoading.get()) ? 1 : 0;
        }
        if (hasCurrent && hasOther && !fromPersistent) {
            return 3;
        }
        if (hasCurrent && fromPersistent) {
            return 6;
        }
        if (hasCurrent) {
            return 2;
        }
        if (hasOther && !fromPersistent) {
            return 4;
        }
        if (fromPersistent) {
            return 5;
        }
        return 0;
    }

    /**
     * 功能介绍：将来源数据合并到当天缓存，同一曝光项取更大次数。
     *
     * @param source 来源map（数据库查询出来的当天数据）。
     */
    private static void mergeMaxCounts(Map<String, ArrayList<ShowRecord>> source) {
        // Null or empty input leaves today's map unchanged.
        if (source == null || source.isEmpty()) {
            return;
        }
        for (Map.Entry<String, ArrayList<ShowRecord>> entry : source.entrySet()) {
            final String loadCompId = entry.getKey();
            final ArrayList<ShowRecord> otherList = entry.getValue();
            if (TextUtils.isEmpty(loadCompId) || otherList == null || otherList.isEmpty()) {
                continue;
            }

            final ArrayList<ShowRecord> currentList =
                    getOrCreateBucket(currentDayShows, loadCompId);
            // Same bucket monitor as recordShow, so database rows and live increments cannot
            // interleave.
            synchronized (currentList) {
                for (ShowRecord otherItem : otherList) {
                    if (otherItem == null
                            || TextUtils.isEmpty(otherItem.showId)
                            || otherItem.count <= 0) {
                        continue;
                    }

                    final int idx = indexOfShow(currentList, otherItem.showId);
                    // Shows seen only in the database are added as the database records them.
                    if (idx < 0) {
                        currentList.add(otherItem);
                    } else {
                        final ShowRecord curItem = currentList.get(idx);
                        // Max, not sum: recordShow stores the running total for the day, so a
                        // database row already includes counts held in memory. Example: 4 in
                        // memory and 4 in the database keep 4.
                        final int maxCount = Math.max(curItem.count, otherItem.count);
                        currentList.set(idx, new ShowRecord(loadCompId, otherItem.showId,
                                otherItem.pageName, otherItem.tabName, maxCount));
                    }
                }
            }
        }
    }

    /**
     * 功能介绍：构建曝光历史特征字符串。
     * <p>格式：showId_pageName_tabName_占比_次数 多个用逗号拼接，中间无空格；占比 = 当前项次数 × (1 / 总次数)。</p>
     *
     * @param records 某组件下的曝光记录。
     * @return 历史曝光的结构化字符串。
     */
    private static String buildFeatureString(ArrayList<ShowRecord> records) {
        if (records == null || records.isEmpty()) {
            return "";
        }
        int total = 0;
        for (ShowRecord item : records) {
            if (item == null || item.count <= 0) {
                continue;
            }
            total += item.count;
        }
        // Every count was zero or less, so there is nothing to weigh.
        if (total <= 0) {
            return "";
        }
        // Reciprocal taken once, so each share is a count times this scale.
        final double scale = 1.0d / total;
        final StringBuilder sb = new StringBuilder(records.size() * 32);
        boolean first = true;
        for (ShowRecord item : records) {
            if (item == null || item.count <= 0) {
                continue;
            }
            if (!first) {
                sb.append(',');
            }
            // Example: s1 with count 1 and s2 with count 3, both with blank names, give total 4
            // and "s1_null_null_0.25_1,s2_null_null_0.75_3".
            appendOrNull(sb, item.showId).append('_');
            appendOrNull(sb, item.pageName).append('_');
            appendOrNull(sb, item.tabName).append('_');
            appendRatio(sb, item.count * scale).append('_');
            sb.append(item.count);
            first = false;
        }
        return sb.toString();
    }

    /**
     * 功能介绍：把比例值按两位小数输出。
     */
    private static StringBuilder appendRatio(StringBuilder sb, double ratio) {
        // Rounds half up to hundredths: 0.256 gives 26, shown as "0.26"; 0.996 gives 100, shown as
        // "1.00".
        int v = (int) (ratio * 100.0d + 0.5d);
        if (v >= 100) {
            // 防浮点误差，夹到 1.00
            return sb.append("1.00");
        }
        sb.append("0.");
        // Pads one-digit values, so 5 prints as "0.05" and not "0.5".
        if (v < 10) {
            sb.append('0');
        }
        return sb.append(v);
    }

    /**
     * 功能介绍：将from合并到to中。
     *
     * @param to   目标日，接收归档
     * @param from 源日，被查询
     */
    private static void appendShowMaps(Map<String, ArrayList<ShowRecord>> to,
                                       Map<String, ArrayList<ShowRecord>> from) {
        // A null target or an empty source leaves the target unchanged.
        if (to == null || from == null || from.isEmpty()) {
            return;
        }
        for (Map.Entry<String, ArrayList<ShowRecord>> entry : from.entrySet()) {
            final String loadCompId = entry.getKey();
            final ArrayList<ShowRecord> fromList = entry.getValue();
            if (TextUtils.isEmpty(loadCompId) || fromList == null || fromList.isEmpty()) {
                continue;
            }
            // This get-then-put is not atomic, but both callers, rolloverDay and the load merge,
            // hold the class lock.
            ArrayList<ShowRecord> toList = to.get(loadCompId);
            if (toList == null) {
                toList = new ArrayList<>(fromList.size());
                to.put(loadCompId, toList);
            }
            // The list lock is held during the merge, so cloneShowMap and copyBucket never copy a
            // half-merged bucket.
            synchronized (toList) {
                appendBuckets(toList, fromList);
            }
        }
    }

    /**
     * 功能介绍：将fromList合并到toList中。
     *
     * @param toList   目标组件曝光事件
     * @param fromList 源组件曝光事件
     */
    private static void appendBuckets(ArrayList<ShowRecord> toList,
                                      ArrayList<ShowRecord> fromList) {
        if (toList == null || fromList == null || fromList.isEmpty()) {
            return;
        }
        for (ShowRecord item : fromList) {
            if (item == null || TextUtils.isEmpty(item.showId) || item.count <= 0) {
                continue;
            }
            // Counts for the same show id add up; the page and tab come from the incoming record,
            // and the component id from the existing one.
            final int idx = indexOfShow(toList, item.showId);
            if (idx < 0) {
                toList.add(item);
            } else {
                final ShowRecord old = toList.get(idx);
                toList.set(idx, new ShowRecord(old.loadCompId,
                        old.showId, item.pageName, item.tabName, old.count + item.count));
            }
        }
    }

    /**
     * 功能介绍：获取缓存中的组件曝光记录列表。
     * <p>若缺失则创建新的到缓存中。</p>
     *
     * @param target 记录集合。
     * @param key    组件ID。
     * @return 曝光记录列表。
     */
    private static ArrayList<ShowRecord> getOrCreateBucket(
            Map<String, ArrayList<ShowRecord>> target, String key) {
        // Fast path with no allocation when the bucket already exists.
        ArrayList<ShowRecord> bucket = target.get(key);
        if (bucket != null) {
            return bucket;
        }
        bucket = new ArrayList<>();
        // putIfAbsent settles a race: the thread that loses drops its new list and uses the one
        // already stored.
        ArrayList<ShowRecord> old = target.putIfAbsent(key, bucket);
        return old != null ? old : bucket;
    }

    /**
     * 功能介绍：快照方式复制某组件的全部曝光记录。
     *
     * @param source 源记录集合。
     * @param key    组件ID。
     * @return 复制后的组件信息。
     */
    private static ArrayList<ShowRecord> copyBucket(
            Map<String, ArrayList<ShowRecord>> source, String key) {
        // Never returns null; a missing or empty bucket yields a fresh empty list.
        final ArrayList<ShowRecord> bucket = source.get(key);
        if (bucket == null || bucket.isEmpty()) {
            return new ArrayList<>();
        }
        synchronized (bucket) {
            // Copied under the bucket's lock, so the caller gets a consistent snapshot of the
            // bucket.
            return new ArrayList<>(bucket);
        }
    }

    /**
     * 功能介绍：快照方式复制记录集合，跳过空组件。
     *
     * @param source 源记录集合。
     * @return 复制后的记录集合。
     */
    private static Map<String, ArrayList<ShowRecord>> cloneShowMap(
            Map<String, ArrayList<ShowRecord>> source) {
        final Map<String, ArrayList<ShowRecord>> copy = new HashMap<>();
        for (Map.Entry<String, ArrayList<ShowRecord>> entry : source.entrySet()) {
            final String key = entry.getKey();
            final ArrayList<ShowRecord> list = entry.getValue();
            if (TextUtils.isEmpty(key) || list == null || list.isEmpty()) {
                continue;
            }
            // Each list is copied under its own lock, while the outer map is iterated without one;
            // ConcurrentHashMap allows that.
            synchronized (list) {
                copy.put(key, new ArrayList<>(list));
            }
        }
        return copy;
    }

    /**
     * 功能介绍：按组件复制曝光列表到目标集合（同名组件被覆盖）。
     *
     * @param to   目标日。
     * @param from 源日。
     */
    private static void copyShowsInto(Map<String, ArrayList<ShowRecord>> to,
                                      Map<String, ArrayList<ShowRecord>> from) {
        if (to == null || from == null) {
            return;
        }
        for (Map.Entry<String, ArrayList<ShowRecord>> entry : from.entrySet()) {
            final String key = entry.getKey();
            final ArrayList<ShowRecord> list = entry.getValue();
            if (TextUtils.isEmpty(key) || list == null || list.isEmpty()) {
                continue;
            }
            // Replaces any list already stored under the key; the source lists are copied without
            // locking them.
            to.put(key, new ArrayList<>(list));
        }
    }

    /**
     * 功能介绍：获取曝光数据在列表中的索引，未命中返回 -1。
     *
     * @param list   源。
     * @param showId 曝光项。
     * @return 索引位置。
     */
    private static int indexOfShow(ArrayList<ShowRecord> list, String showId) {
        // A null list or empty id returns -1, which makes callers append a new record.
        if (list == null || TextUtils.isEmpty(showId)) {
            return -1;
        }
        // Linear scan by show id; each bucket holds at most one record per show id because every
        // insert checks this first.
        final int loopCount = list.size();
        for (int i = 0; i < loopCount; i++) {
            final ShowRecord cur = list.get(i);
            if (cur != null && showId.equals(cur.showId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 功能介绍：空字符串替换为单个空格。
     *
     * @param value 字符串。
     * @return 为空时返回空格字符串。
     */
    private static String valueOrSpace(String value) {
        // The placeholder keeps stored and serialized names non-empty, and appendOrNull prints it
        // as null.
        return TextUtils.isEmpty(value) ? " " : value;
    }

    /**
     * 功能介绍：跨天检测。
     * <p>根据本地时区偏移，从1970年开始算的天数（从0开始的日期索引，不是日历）放入currentDay。</p>
     *
     */
    private static void rolloverDay() {
        // Cheap check without the lock on the common path where the day has not changed.
        final long nowDay = currentDayIndex(System.currentTimeMillis());
        if (nowDay == currentDay) {
            return;
        }
        synchronized (ShowHistoryCache.class) {
            // Recomputed inside the lock, because another thread may already have switched the day
            // while this one waited.
            final long realNow = currentDayIndex(System.currentTimeMillis());
            if (realNow == currentDay) {
                return;
            }
            // Today's buckets are copied and summed into history before the clear, so yesterday's
            // counts stay available as history.
            appendShowMaps(historyShows, cloneShowMap(currentDayShows));
            currentDayShows.clear();
            currentDay = realNow;
            // Forces the next ensureHistoryLoaded call to load again for the new day.
            historyLoadSettled.set(false);
            // Database cleanup and the snapshot write both run as async tasks, so the lock is not
            // held during I/O.
            scheduleCleanup(ShowConfig.windowDays());
            scheduleSpSave();
        }
    }

    /**
     * 功能介绍：前n-1天外的老数据的清理。
     */
    private static void scheduleCleanup(int win) {
        try {
            TaskExecutor.execute(new NamedTask("hty_clean") {
                @Override
                public void run() {
                    try {
                        // Cleanup gets the window size current at the rollover; errors are
                        // swallowed.
                        ShowDb.cleanup(win);
                    } catch (Throwable ignore) {
                    }
                }
            });
        } catch (Throwable ignore) {
        }
    }

    /**
     * 功能介绍：转换出天数。
     * <p>根据本地时区偏移，从1970年开始算的天数（从0开始的日期索引，不是日历）。</p>
     */
    private static long currentDayIndex(long nowMs) {
        // getOffset includes daylight saving at that instant, so days split at local midnight.
        // Example: offset 28800000 and nowMs 57600000 give 86400000 / 86400000 = day 1.
        final int offset = java.util.TimeZone.getDefault().getOffset(nowMs);
        return (nowMs + offset) / 86400000L;
    }

    /**
     * 功能介绍：返回当前天数。
     */
    public static long getCurrentDay() {
        return currentDay;
    }

    /**
     * 功能介绍：历史加载中状态。
     */
    public static AtomicBoolean getHistoryLoading() {
        // Returns the live flag, so callers that set it change the load state for everyone.
        return historyLoading;
    }

    /**
     * 功能介绍：历史加载完成状态。
     */
    public static AtomicBoolean getHistoryLoadSettled() {
        return historyLoadSettled;
    }

    /**
     * 功能介绍：非当天历史数据缓存。
     */
    public static Map<String, ArrayList<ShowRecord>> getHistoryShows() {
        // Returns the live shared map, not a copy.
        return historyShows;
    }

    /**
     * 功能介绍：当天历史数据合并处理。
     */
    public static void mergeIntoCurrent(Map<String, ArrayList<ShowRecord>> source) {
        // Merges by larger count, which suits rows re-read for the current day.
        mergeMaxCounts(source);
    }

    /**
     * 功能介绍：按组件复制曝光列表到目标集合。
     */
    public static void copyShowMapInto(Map<String, ArrayList<ShowRecord>> to,
                                       Map<String, ArrayList<ShowRecord>> from) {
        // Overwrites lists under the same key instead of adding counts.
        copyShowsInto(to, from);
    }

    /**
     * 功能介绍：将from累加合并到to中。
     */
    public static void mergeShowMaps(Map<String, ArrayList<ShowRecord>> to,
                                     Map<String, ArrayList<ShowRecord>> from) {
        // Adds counts per show id, unlike copyShowMapInto, which overwrites.
        appendShowMaps(to, from);
    }

    /**
     * 功能介绍：追加字符串，null、空串或单个空格写为 null。
     */
    public static StringBuilder appendOrNull(StringBuilder sb, String value) {
        // null, empty and the " " placeholder from valueOrSpace all print as "null", so a show
        // with blank names reads "s1_null_null_...".
        if (value == null) {
            return sb.append("null");
        }
        final int length = value.length();
        if (length == 0) {
            return sb.append("null");
        }
        if (length == 1 && value.charAt(0) == ' ') {
            return sb.append("null");
        }
        sb.append(value);
        return sb;
    }
}
