/*
 * Creates a Gson that decodes Account JSON through AccountDeserializer and uses Gson defaults for
 * everything else; each get() call returns a new instance.
 */
package com.zenratec.antisocial_personal.toothpick.provider

import com.zenratec.antisocial_personal.entities.Account
import com.zenratec.antisocial_personal.model.data.server.AccountDeserializer

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import javax.inject.Provider

class GsonProvider : Provider<Gson> {

    override fun get(): Gson = GsonBuilder()
        // Register the account deserializer for the Account type
        .registerTypeAdapter(Account::class.java, AccountDeserializer())
        .create()
}
