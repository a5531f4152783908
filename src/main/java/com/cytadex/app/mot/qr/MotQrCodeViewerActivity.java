/*
 * Draws the QR code of the "qrCode" extra as a bitmap of SIZE by SIZE and shows it as the screen's
 * only view once onReady runs. ZXing encodes the text into a bit matrix, and toBitmap turns each
 * cell into a black or white pixel. With no extra, the view is left empty.
 */
package com.cytadex.app.mot.qr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.app.CytadexAppActivity;
import com.cytadex.network.model.ServerId;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Shows an activation's QR code (the "qrCode" extra) for a validator to scan. Its openers hand it
 * the activation's id and QR data.
 */
public class MotQrCodeViewerActivity extends CytadexAppActivity {

    private static final int SIZE = 512;

    @NonNull
    public static Intent createStartIntent(@NonNull Context context, @Nullable ServerId activationId, @Nullable String qrCode) {
        return new Intent(context, MotQrCodeViewerActivity.class)
                .putExtra("activationId", activationId)
                .putExtra("qrCode", qrCode);
    }

    @Override
    protected void onReady(@Nullable Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        ImageView qrView = new ImageView(this);
        String qrCode = getIntent().getStringExtra("qrCode");
        if (qrCode != null) {
            try {
                qrView.setImageBitmap(toBitmap(new QRCodeWriter().encode(qrCode, BarcodeFormat.QR_CODE, SIZE, SIZE)));
            } catch (WriterException e) {
                // Data that does not fit a QR code shows no code.
                qrView.setImageBitmap(null);
            }
        }
        setContentViewWithWindowInsets(qrView);
    }

    @NonNull
    private static Bitmap toBitmap(@NonNull BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row: in a 512-wide matrix, x 3 and y 2 is index 2 × 512
                // + 3 = 1027.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // ARGB_8888 takes the colour ints as given, one int per pixel.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
