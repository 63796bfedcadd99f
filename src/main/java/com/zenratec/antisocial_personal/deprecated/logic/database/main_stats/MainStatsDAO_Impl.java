/*
 * Saves and loads the main statistics model in the main_stats_model table through Room. The
 * constructor builds one insertion adapter, and its bind step turns each nested model into a
 * string with MainStatsConverter. renewMainStatsModel runs that adapter inside a transaction.
 * getMainStats reads the row whose primary_key is 1 and rebuilds the model with the matching
 * to-converters. It returns null when that row does not exist.
 */
package com.zenratec.antisocial_personal.deprecated.logic.database.main_stats;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.zenratec.antisocial_personal.deprecated.logic.model.main_stats.AverageSocialModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.main_stats.FavoriteAppModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.main_stats.MainStatsModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.main_stats.ScoreModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.main_stats.SocialMediaModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.main_stats.UnlockModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.main_stats.UsageModel;

import java.util.List;

@SuppressWarnings("unchecked")
public class MainStatsDAO_Impl implements MainStatsDAO {
  /**
   * The insertion adapter and the query path share this handle, so every read and write goes
   * through it.
   */
  private final RoomDatabase __db;

  /**
   * The constructor builds this once, and every call to renewMainStatsModel reuses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMainStatsModel;

  public MainStatsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMainStatsModel = new EntityInsertionAdapter<MainStatsModel>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a model whose primary key already exists overwrites that row
        // instead of failing, so writing key 1 again still leaves one row. The ten placeholders
        // are bound by position, in the order of the column list.
        return "INSERT OR REPLACE INTO `main_stats_model`(`primary_key`,`days_till_trial_end`,`tip_of_the_day`,`status`,`unlocks`,`user_score`,`favorite_app`,`usage`,`avg_social`,`social_media`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MainStatsModel value) {
        // Placeholder numbers follow the column list: 1 is primary_key, 2 is days_till_trial_end,
        // and so on up to 10 for social_media.
        stmt.bindLong(1, value.getPrimaryKey());
        stmt.bindLong(2, value.getDayTrialLeft());
        // A null tip is stored as SQL NULL through bindNull, not passed to bindString. The status
        // column on the next lines works the same way.
        if (value.getTipOfDay() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTipOfDay());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        final String _tmp;
        // Each nested model is first turned into its string form, and a null result from the
        // converter is stored as NULL.
        _tmp = MainStatsConverter.fromUnlockModel(value.getUnlocks());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = MainStatsConverter.fromScoreModel(value.getScore());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = MainStatsConverter.fromFavoriteAppModel(value.getFavoriteApp());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        // fromListOfUsageModels returns an empty string for a null list, so in that case this
        // column gets "" and this null branch is not taken.
        _tmp_3 = MainStatsConverter.fromListOfUsageModels(value.getUsage());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = MainStatsConverter.fromAverageSocialModel(value.getAvgSocial());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = MainStatsConverter.fromSocialMediaModel(value.getSocialMedia());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
      }
    };
  }

  @Override
  public void renewMainStatsModel(MainStatsModel mainStatsModel) {
    // The insert runs inside a transaction. If it throws, setTransactionSuccessful is skipped, and
    // endTransaction in the finally block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMainStatsModel.insert(mainStatsModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MainStatsModel getMainStats() {
    // Only the row with key 1 is read, so a model saved under any other key is never returned
    // here.
    final String _sql = "SELECT * FROM main_stats_model WHERE primary_key = 1";
    // There are zero bind arguments because the key is fixed in the SQL text. The query object
    // comes from a pool and is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name, so a missing column throws IllegalArgumentException
      // before any row is read.
      final int _cursorIndexOfPrimaryKey = _cursor.getColumnIndexOrThrow("primary_key");
      final int _cursorIndexOfDayTrialLeft = _cursor.getColumnIndexOrThrow("days_till_trial_end");
      final int _cursorIndexOfTipOfDay = _cursor.getColumnIndexOrThrow("tip_of_the_day");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfUnlocks = _cursor.getColumnIndexOrThrow("unlocks");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("user_score");
      final int _cursorIndexOfFavoriteApp = _cursor.getColumnIndexOrThrow("favorite_app");
      final int _cursorIndexOfUsage = _cursor.getColumnIndexOrThrow("usage");
      final int _cursorIndexOfAvgSocial = _cursor.getColumnIndexOrThrow("avg_social");
      final int _cursorIndexOfSocialMedia = _cursor.getColumnIndexOrThrow("social_media");
      final MainStatsModel _result;
      // At most one row is read, and an empty result leaves _result null for the caller.
      if(_cursor.moveToFirst()) {
        _result = new MainStatsModel();
        final int _tmpPrimaryKey;
        _tmpPrimaryKey = _cursor.getInt(_cursorIndexOfPrimaryKey);
        _result.setPrimaryKey(_tmpPrimaryKey);
        final int _tmpDayTrialLeft;
        _tmpDayTrialLeft = _cursor.getInt(_cursorIndexOfDayTrialLeft);
        _result.setDayTrialLeft(_tmpDayTrialLeft);
        final String _tmpTipOfDay;
        _tmpTipOfDay = _cursor.getString(_cursorIndexOfTipOfDay);
        _result.setTipOfDay(_tmpTipOfDay);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final UnlockModel _tmpUnlocks;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUnlocks);
        _tmpUnlocks = MainStatsConverter.toUnlockModel(_tmp);
        _result.setUnlocks(_tmpUnlocks);
        final ScoreModel _tmpScore;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfScore);
        _tmpScore = MainStatsConverter.toScoreMOdel(_tmp_1);
        _result.setScore(_tmpScore);
        final FavoriteAppModel _tmpFavoriteApp;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfFavoriteApp);
        _tmpFavoriteApp = MainStatsConverter.toFavoriteAppModel(_tmp_2);
        _result.setFavoriteApp(_tmpFavoriteApp);
        final List<UsageModel> _tmpUsage;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfUsage);
        // The stored usage string, empty or not, goes to toListOfUsageModels unchanged.
        _tmpUsage = MainStatsConverter.toListOfUsageModels(_tmp_3);
        _result.setUsage(_tmpUsage);
        final AverageSocialModel _tmpAvgSocial;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfAvgSocial);
        _tmpAvgSocial = MainStatsConverter.toAverageSocialModel(_tmp_4);
        _result.setAvgSocial(_tmpAvgSocial);
        final SocialMediaModel _tmpSocialMedia;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfSocialMedia);
        _tmpSocialMedia = MainStatsConverter.toSocialMediaModel(_tmp_5);
        _result.setSocialMedia(_tmpSocialMedia);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when a converter throws, so neither
      // is left open.
      _cursor.close();
      _statement.release();
    }
  }
}
