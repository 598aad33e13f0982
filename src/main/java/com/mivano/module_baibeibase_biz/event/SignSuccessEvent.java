/*
 * Empty class with no fields; an instance signals only by type.
 */
package com.mivano.module_baibeibase_biz.event;

public class SignSuccessEvent {
}
