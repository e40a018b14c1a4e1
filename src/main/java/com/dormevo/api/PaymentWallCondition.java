package com.dormevo.api;

import java.io.Serializable;

/**
 * A rule a payment wall package must meet to be used. The subtypes are listed on
 * PaymentWallPackage's conditions field.
 */
public interface PaymentWallCondition
        extends Serializable {
}
