package com.melsaro.zefix;

public final class R$font {
}
