package com.tellabex.android.savenotifications

import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import app.notifications.CardListBinding
import s1.f0_2
import s1.o_2
import schema.SchemaCallback
import t1.a_2
import app.config.b_2
import app.config.d_2

public class NotificationsDatabase_Impl : NotificationsDatabase() {
  @Volatile
  @JvmField
  var _cardListBindings: CardListBinding? = null

  override fun e(config: s1.d_2): d_2 {
    val _openCallback = f0_2(config, SchemaCallback(this, 1, 1), "a468f3d96b7b7bec1483fab3a25eb54a",
        "cf21a990c65eaa81e2954c3fe05b650a")
    val context = config.a
    val name = config.b
    val _sqliteConfig = b_2(context, name, _openCallback, false, false)
    return config.c.b(_sqliteConfig)
  }

  override fun d(): o_2 {
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    return o_2(this, _shadowTablesMap, _viewTables, "notifications")
  }

  override fun h(): MutableSet<Class<*>> {
    val _typesMap: MutableSet<Class<*>> = HashSet()
    return _typesMap
  }

  /**
   * No auto-migration specs are supplied. The result is always an empty list.
   */
  override fun f(autoMigrationSpecs: LinkedHashMap<*, *>):
      MutableList<a_2> = Arrays.asList()

  // Double-checked lazy creation of the DAO
  override fun getNotificationDao(): CardListBinding {
    // Fast path without the lock. The volatile field makes a DAO created by another thread visible
    // here.
    if (_cardListBindings != null) {
      return _cardListBindings!!
    }
    synchronized(this) {
      // Checked again under the lock, so two racing callers create only one DAO.
      if (_cardListBindings == null) {
        _cardListBindings = CardListBinding(this)
      }
      return _cardListBindings!!
    }
  }

  override fun i(): MutableMap<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(CardListBinding::class.java, Collections.emptyList())
    return _typeConvertersMap
  }
}
