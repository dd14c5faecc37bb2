package com.branorio.network.http;

public class RequestParams {
}
