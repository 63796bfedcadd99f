/*
 * Process-wide singleton holding four mutable Int counters, each starting at zero.
 */
package com.zenratec.antisocial_personal.toothpick.qualifier

object ScopeInfo {
    var settingsScopeOpened = 0
    var settingsScopeClosed = 0
    var mainScopeOpened = 0
    var mainScopeClosed = 0
}
