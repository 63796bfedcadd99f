/*
 * Maps each of the two modes to a BlockingType: Disable to DISABLE, Enable to NONE.
 */
package com.zenratec.antisocial_personal.ui.global.dialogs

import com.zenratec.antisocial_personal.entities.BlockingType

enum class ChangeAppModeType {

    Disable, Enable;

    fun toBlockingType(): BlockingType = when (this) {
        Disable -> BlockingType.DISABLE
        Enable -> BlockingType.NONE
    }
}
