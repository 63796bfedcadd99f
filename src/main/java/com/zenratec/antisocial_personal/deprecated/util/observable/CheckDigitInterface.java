/*
 * Callback pair: checkDigit receives a list of Integer digits, and cancelDigit takes no arguments.
 */
package com.zenratec.antisocial_personal.deprecated.util.observable;

import java.util.List;

public interface CheckDigitInterface {
    void checkDigit(List<Integer> pass);
    void cancelDigit();
}
