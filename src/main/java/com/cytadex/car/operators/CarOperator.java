/*
 * Contract each car operator implements, so CarOperatorRegistry can find it by its Operator id and
 * build the Intent that opens a given car.
 */
package com.cytadex.car.operators;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.cytadex.car.requests.CarDetails;

/**
 * An interface representing a car operator
 *
 */
public interface CarOperator {

    /**
     * Each constant's id is the key CarOperatorRegistry stores operators under, so ids must stay
     * distinct.
     */
    enum Operator {
        DRIVE_NOW("Drive-Now");

        private String id;

        Operator(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    int getRequestCode(byte requestType);

    @NonNull
    Intent createIntent(Context context, CarDetails car);

    int getMinimumVersion();

    Operator getOperator();
}
