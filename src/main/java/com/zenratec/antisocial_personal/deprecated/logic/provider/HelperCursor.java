/*
 * Turns every row of an app cursor into an AppItem, reading name, package, icon and block flag by
 * column name; the cursor stays open for the caller.
 */
package com.zenratec.antisocial_personal.deprecated.logic.provider;

import android.database.Cursor;

import com.zenratec.antisocial_personal.deprecated.logic.model.AppItem;

import java.util.ArrayList;
import java.util.List;

public class HelperCursor {

	public List<AppItem> getAllApps(Cursor cursor) {
		List<AppItem> list = new ArrayList<>();
		// An empty cursor yields an empty list.
		if (cursor.moveToFirst()) {
			do {
				AppItem item = new AppItem();
				item.setmAppName(cursor.getString(cursor.getColumnIndex("app_name")));
				item.setmPackageName(cursor.getString(cursor.getColumnIndex("app_package_name")));
				item.setAppIcon(cursor.getString(cursor.getColumnIndex("icon")));
				item.setmCbSelected(cursor.getInt(cursor.getColumnIndex("is_block_app")) == 1);
				list.add(item);
			}
			while (cursor.moveToNext());
		}
		return list;
	}

}
