package com.ironsource.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.text.TextUtils;

import com.ironsource.environment.EnvironmentReader;
import com.ironsource.mediationsdk.logger.IronSourceError;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

public class NetworkStatus {

    private IronSourceError error = null;
    private boolean success = true;


    /**
     * Retrieves connection type - network connection and wifi or wan etc.
     *
     * @param context The application's context.
     * @return The connection type.
     */
    public static String getConnectionType(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getTransportType(getActiveNetwork(context), context);
        }

        return getLegacyConnectionType(context);
    }


    /**
     * Returns the transport type WIFI/Cellular of an active network.
     *
     * @param network intended network to test
     * @param context The application's context
     * @return the transport type name
     */
    @SuppressLint("MissingPermission")
    public static String getTransportType(final Network network, final Context context) {

        if (context == null) {
            return StringDecryptor.decrypt("");
        }

        final ConnectivityManager connManager =
                (ConnectivityManager) context.getSystemService(StringDecryptor.decrypt(""));
        String adapterName = StringDecryptor.decrypt("");

        if (network != null && connManager != null) {
            try {
                final NetworkCapabilities netCapabilities = connManager.getNetworkCapabilities(network);

                if (netCapabilities == null) {
                    // Network information is not available.
                    return getLegacyConnectionType(context);
                }

                if (netCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_WIFI)) {
                    adapterName = StringDecryptor.decrypt("");
                } else if (netCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    adapterName = StringDecryptor.decrypt("");
                } else {
                    // Other transports use the legacy method instead.
                    return getLegacyConnectionType(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adapterName;
    }

    /**
     * Retrieves JSON contains more network information.
     *
     * @param context The application's context
     * @param network The network
     * @return The object
     */
    @SuppressLint("MissingPermission")
    public static JSONObject getNetworkInfo(final Context context, final Network network) {

        // Check if context is null
        if (context == null) {
            return new JSONObject();
        }

        final JSONObject networkInfo = new JSONObject();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && network != null) {
            try {
                final ConnectivityManager connManager =
                        (ConnectivityManager) context.getSystemService(StringDecryptor.decrypt(""));
                if (connManager != null) {
                    final NetworkCapabilities netCapabilities = connManager.getNetworkCapabilities(network);
                    if (netCapabilities != null) {
                        networkInfo.put(StringDecryptor.decrypt(""), netCapabilities.toString());
                        networkInfo.put(StringDecryptor.decrypt(""),
                                netCapabilities.getLinkDownstreamBandwidthKbps());
                        networkInfo.put(StringDecryptor.decrypt(""), netCapabilities.getLinkUpstreamBandwidthKbps());
                        networkInfo.put(StringDecryptor.decrypt(""), hasMatchingTransport(context));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return networkInfo;
    }

    /**
     * Returns the active network
     *
     * @param context The application's context
     * @return The active network or null
     */
    @SuppressLint("MissingPermission")
    public static Network getActiveNetwork(final Context context) {
        Network activeNetwork = null;

        // Check if context is null
        if (context == null) {
            return null;
        }

        final ConnectivityManager connManager =
                (ConnectivityManager) context.getSystemService(StringDecryptor.decrypt(""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && connManager != null) {
            try {
                activeNetwork = connManager.getActiveNetwork();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return activeNetwork;
    }


    /**
     * Returns the active transport name
     *
     * @param network intended network to test
     * @param context The application's context
     * @return the transport name, or an empty string
     */
    @SuppressLint("MissingPermission")
    private static String getTransportName(final Context context, final Network network) {

        String adapterName = "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && network != null && context != null) {

            try {
                final ConnectivityManager connManager =
                        (ConnectivityManager) context.getSystemService(StringDecryptor.decrypt(""));
                if (connManager != null) {
                    final NetworkCapabilities netCapabilities = connManager.getNetworkCapabilities(network);

                    if (netCapabilities == null) {
                        // Network information is not available.
                        return adapterName;
                    }
                    if (netCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        adapterName = StringDecryptor.decrypt("");
                    } else if (netCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        adapterName = StringDecryptor.decrypt("");
                    } else if (netCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        adapterName = StringDecryptor.decrypt("");
                    } else if (netCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        adapterName = StringDecryptor.decrypt("");
                    } else if (netCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                        adapterName = StringDecryptor.decrypt("");
                    } else if (netCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) {
                        adapterName = StringDecryptor.decrypt("");
                    } else if (netCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                        adapterName = StringDecryptor.decrypt("");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return adapterName;
    }

    /**
     * Returns true when the active network's transport name matches the expected one,
     * and false for other types of connection or errors.
     *
     * @param context The application's context
     * @return the match indication
     */
    public static boolean hasMatchingTransport(final Context context) {
        final Network network = getActiveNetwork(context);
        final String transportType = getTransportName(context, network);
        return transportType.equals(StringDecryptor.decrypt(""));
    }

    private static String getLegacyConnectionType(final Context context) {
        final String connType = EnvironmentReader.readAppInfo(context);
        // Falls back to a default value when no connection type was detected
        return (TextUtils.isEmpty(connType)) ? StringDecryptor.decrypt("") : connType;
    }


    /**
     * Marks the operation as failed and stores the error
     *
     * @param error The error that need to be set
     */
    public void setError(final IronSourceError error) {
        this.success = false;
        this.error = error;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public IronSourceError getError() {
        return this.error;
    }

    @Override
    public String toString() {
        StringBuilder description;
        if (this.isSuccess()) {
            description = new StringBuilder(StringDecryptor.decrypt(""));
            description.append(this.success);
        } else {
            description = new StringBuilder(StringDecryptor.decrypt(""));
            LogFormatter.appendBoolean(description, this.success, "");
            description.append(error);
        }

        return description.toString();
    }
}
