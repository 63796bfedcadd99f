package com.zenratec.antisocial_personal.toothpick.provider

import com.zenratec.antisocial_personal.entities.Account
import com.zenratec.antisocial_personal.model.data.server.AccountDeserializer

import g.d.c.c
import g.d.c.j_2
import g.d.c.k_2
import g.d.c.u
import g.d.c.w
import g.d.c.x
import g.d.c.z.o_2
import g.d.c.z.z.m_2
import g.d.c.z.z.p_2

import j.a.a

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class GsonProvider : a<j_2> {

    override fun get(): j_2 {
        val excluder = o_2.g
        val longSerializationPolicy = u.DEFAULT
        val fieldNamingPolicy = c.IDENTITY
        val instanceCreators = HashMap<Type, k_2<*>>()
        val factories = ArrayList<x>()
        val hierarchyFactories = ArrayList<x>()

        // Register the account deserializer for the Account type
        val typeAdapter: Any = AccountDeserializer()
        g.d.a.b.a.d(true)
        // AccountDeserializer is stored as an instance creator for Account only if it is a k_2.
        if (typeAdapter is k_2<*>) {
            instanceCreators[Account::class.java] = typeAdapter
        }
        val typeToken = g.d.c.a0.a<Account>(Account::class.java)
        val matchRawType = typeToken.b === typeToken.a_4
        factories.add(m_2.c(typeAdapter, typeToken, matchRawType, null))
        // The second factory is added only when the deserializer is also a w.
        if (typeAdapter is w<*>) {
            factories.add(p_2(g.d.c.a0.a<Account>(Account::class.java), typeAdapter))
        }

        // Registered factories in reverse order, followed by the reversed hierarchy factories
        val allFactories = ArrayList<x>(factories.size + hierarchyFactories.size + 3)
        allFactories.addAll(factories)
        // Reversing puts the last-registered factory first: for factories [m, p], allFactories
        // becomes [p, m], followed by the reversed hierarchy factories.
        Collections.reverse(allFactories)
        val reversedHierarchyFactories = ArrayList<x>(hierarchyFactories)
        Collections.reverse(reversedHierarchyFactories)
        allFactories.addAll(reversedHierarchyFactories)

        // The unreversed factory lists are passed unchanged alongside allFactories.
        return j_2(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false, false, false,
                longSerializationPolicy, null, 2, 2, factories, hierarchyFactories, allFactories)
    }
}
