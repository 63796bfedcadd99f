/*
 * Wraps the usage_time rows, reached through the ContentResolver and the contract's usage-time
 * URI, in RxJava 1 observables. getUsageApp reads the newest rows into AppItemMultyStats objects,
 * and deleteUsageApp trims the oldest rows.
 */
package com.zenratec.antisocial_personal.deprecated.logic.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.zenratec.antisocial_personal.deprecated.logic.model.AppItemMultyStats;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DatabaseUtil {

	/**
	 * The query runs on the calling thread at call time, because Java evaluates it as the argument
	 * to Observable.just.
	 */
	public static Observable<List<AppItemMultyStats>> getUsageApp(int limit, Context context) {

		ContentResolver resolver = context.getContentResolver();

		// The sort order carries the LIMIT clause as well. With limit 20 the query ends in ORDER
		// BY _id DESC LIMIT 20, returning the 20 highest ids first.
		return Observable.just(resolver.query(
			BlockerAppContract.SocialAppsContract.CONTENT_USAGE_TIME,
			null,
			null,
			null,
			"_id DESC LIMIT " + limit
		))
			.filter(cursor -> {
				// An empty cursor is closed here and nothing is emitted, so subscribers see
				// completion without any list.
				if (cursor.moveToFirst()) {
					return true;
				}
				cursor.close();
				return false;
			})
			.map(cursor -> {
				List<AppItemMultyStats> list = new ArrayList<>();
				// Re-positions at the first row before reading; the filter already moved there,
				// and this keeps the map correct on its own.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					AppItemMultyStats item = new AppItemMultyStats();
					item.setAppPackage(cursor.getString(cursor.getColumnIndex("app_package_name")));
					item.setFinishTime(cursor.getLong(cursor.getColumnIndex("time")));
					item.setUsageTime(cursor.getLong(cursor.getColumnIndex("time_usage")));
					item.setTz(cursor.getInt(cursor.getColumnIndex("time_zone")));
					// Only a stored 1 counts as limit mode; any other integer maps to false.
					item.setLimitMode(cursor.getInt(cursor.getColumnIndex("is_block_app")) == 1);
					list.add(item);
					cursor.moveToNext();
				}
				cursor.close();
				return list;
			})
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeOn(Schedulers.io());
	}

	private static int deleteRowsInDb(ContentResolver resolver, String selection, String... args) {
		return resolver.delete(
			BlockerAppContract.SocialAppsContract.CONTENT_USAGE_TIME,
			selection,
			args
		);
	}

	public static Observable<Integer> deleteUsageApp(int limit, Context context) {
		// The delete runs when this method is called, before any subscription, and the observable
		// only carries the count. With limit 100, the 100 rows with the lowest _id are removed.
		return Observable.just(deleteRowsInDb(
			context.getContentResolver(),
			"_id IN (SELECT _id FROM usage_time ORDER BY _id LIMIT ?)",
			String.valueOf(limit)
		));
	}

}
