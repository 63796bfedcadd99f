/*
 * Builds an Account from server JSON with Gson and picks the concrete blocking class from the
 * account's blocking type. Plain members are read directly. The type, the blocking object and the
 * user go through the deserialization context, so adapters registered on the same Gson instance
 * apply to them.
 */
package com.zenratec.antisocial_personal.model.data.server

import com.zenratec.antisocial_personal.entities.Account
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.DisableBlocking
import com.zenratec.antisocial_personal.entities.LimitBlocking
import com.zenratec.antisocial_personal.entities.NoneBlocking
import com.zenratec.antisocial_personal.entities.SchedulerBlocking
import com.zenratec.antisocial_personal.entities.TimerBlocking
import com.zenratec.antisocial_personal.entities.User

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class AccountDeserializer : JsonDeserializer<Account> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Account {
        val jsonObject = json.asJsonObject
        // A null or absent "blocking_type" yields null here, which leaves the blocking object null
        // and skips reading "blocking_obj".
        val type = context.run {
            deserialize<BlockingType?>(jsonObject.get("blocking_type"), BlockingType::class.java)
        }
        // These members must be present and non-null, otherwise reading them throws and the whole
        // account fails to parse.
        val status = jsonObject.get("status").asString
        val blockingDate = jsonObject.get("blocking_date").asLong
        val blockingObject: BlockingObject? = type?.let {
            jsonObject.get("blocking_obj").run {
                // The when has no else branch, so it must cover every BlockingType value; a LIMIT
                // type, for example, makes "blocking_obj" parse as LimitBlocking. A new type needs
                // its own branch here.
                when (type) {
                    BlockingType.SCHEDULER -> context.deserialize<SchedulerBlocking>(this, SchedulerBlocking::class.java)
                    BlockingType.LIMIT -> context.deserialize<LimitBlocking>(this, LimitBlocking::class.java)
                    BlockingType.TIMER -> context.deserialize<TimerBlocking>(this, TimerBlocking::class.java)
                    BlockingType.DISABLE -> context.deserialize<DisableBlocking>(this, DisableBlocking::class.java)
                    BlockingType.NONE -> context.deserialize<NoneBlocking>(this, NoneBlocking::class.java)
                }
            }
        }
        val needSetPin = jsonObject.get("need_set_pin").asBoolean
        val hasPin = jsonObject.get("has_pin").asBoolean
        val user = context.deserialize<User>(jsonObject.get("user"), User::class.java)
        return Account(status, blockingDate, type, blockingObject, needSetPin, hasPin, user)
    }

}
