/*
 * A generic single-method callback that hands one value of type T to its receiver.
 */
package com.ixmetia.patientapp.utils;

public interface CallbackAction<T> {
    void call (T arg);
}
