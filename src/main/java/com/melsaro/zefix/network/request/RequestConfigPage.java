package com.melsaro.zefix.network.request;

/**
 * Body of the config request: it carries no field of its own.
 */
public class RequestConfigPage extends BaseParam {
}
