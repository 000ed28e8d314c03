/*
 * Lists the candidate service addresses and picks, by index into that array, the one the app uses
 * and the one the unit tests use.
 */
package com.zaltevio.face.utilities.configs;

public class BuildVariables {


    public static final String OnlineServerAddressProduction = "http://www.service.example";
    public static final String OnlineServerAddressIntegration = "http://www.service-test.example";
    public static final String OnlineServerAddressStaging = "http://staging.service.example";
    public static final String OfflineServerAddress = "http://192.168.0.168:11189";
    public static final String[] ServiceAddressCandidates = {
            OnlineServerAddressProduction,
            OnlineServerAddressIntegration,
            OfflineServerAddress,
            OnlineServerAddressStaging
    };

    /**
     * Index 1 selects OnlineServerAddressIntegration and index 3 below selects
     * OnlineServerAddressStaging, so reordering the candidates changes both choices.
     */
    public static String ServiceAddress = ServiceAddressCandidates[1];

    public static String UnitTestAddress = ServiceAddressCandidates[3];
}
