package com.weltaria.common.managers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-retention annotation that carries two string codes, TYPE_COVER "01" and TYPE_UNCOVER
 * "02".
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CoverType {
    String TYPE_COVER = "01";
    String TYPE_UNCOVER = "02";
}
