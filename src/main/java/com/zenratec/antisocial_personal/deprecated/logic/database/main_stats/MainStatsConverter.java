/*
 * Turns the main statistics sub-models into strings and back. Each from/to pair hands the value
 * and its class to the generic single-object or list helper inherited from BaseTypeConverter.
 * MainStatsDAO_Impl calls the from-methods when it binds a row and the to-methods when it reads
 * one, so each column holds the string form of one model.
 */
package com.zenratec.antisocial_personal.deprecated.logic.database.main_stats;

import com.zenratec.antisocial_personal.deprecated.logic.database.base.BaseTypeConverter;
import com.zenratec.antisocial_personal.deprecated.logic.model.main_stats.AverageSocialModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.main_stats.FavoriteAppModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.main_stats.ScoreModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.main_stats.SocialMediaModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.main_stats.UnlockModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.main_stats.UsageModel;

import java.util.List;

public class MainStatsConverter extends BaseTypeConverter{

    /**
     * Passing the model class tells the base helper which type it is working with, and the same
     * class is passed on the way back so the string rebuilds the same type.
     */
    public static String fromAverageSocialModel(AverageSocialModel averageSocialModel){
        return fromSingleObject(averageSocialModel, AverageSocialModel.class);
    }

    public static AverageSocialModel toAverageSocialModel(String averageSocialModelJson){
        return toSingleObject(averageSocialModelJson, AverageSocialModel.class);
    }


    public static String fromUnlockModel(UnlockModel unlockModel){
        return fromSingleObject(unlockModel, UnlockModel.class);
    }

    public static UnlockModel toUnlockModel(String unlockModelJson){
        return toSingleObject(unlockModelJson, UnlockModel.class);
    }


    public static String fromScoreModel(ScoreModel scoreModel){
        return fromSingleObject(scoreModel,ScoreModel.class);
    }

    /**
     * The odd capital in toScoreMOdel is the name MainStatsDAO_Impl calls, so a rename must change
     * both places.
     */
    public static ScoreModel toScoreMOdel(String scoreModelJson){
        return toSingleObject(scoreModelJson, ScoreModel.class);
    }


    public static String fromFavoriteAppModel(FavoriteAppModel favoriteAppModel){
        return fromSingleObject(favoriteAppModel,FavoriteAppModel.class);
    }

    public static FavoriteAppModel toFavoriteAppModel(String favoriteAppModelJson){
        return toSingleObject(favoriteAppModelJson,FavoriteAppModel.class);
    }


    public static String fromSocialMediaModel(SocialMediaModel socialMediaModel){
        return fromSingleObject(socialMediaModel,SocialMediaModel.class);
    }

    public static SocialMediaModel toSocialMediaModel(String socialMediaModelJson){
        return toSingleObject(socialMediaModelJson, SocialMediaModel.class);
    }


    /**
     * A null list becomes an empty string rather than null, so the usage column gets a string and
     * never NULL. A non-null list, even an empty one, goes to the list helper.
     */
    public static String fromListOfUsageModels(List<UsageModel> usageModels){
        if (usageModels != null){
            return fromListOfObjects(usageModels);
        }
        return "";
    }

    /**
     * The array class UsageModel[] is what the list helper receives to build the List from the
     * string.
     */
    public static List<UsageModel> toListOfUsageModels(String usageModelListJson){
        return toListOfObjects(usageModelListJson, UsageModel[].class);
    }

}
