package com.fentafen.blur.api;

/**
 * The blur settings a blur view is built with.
 */
public interface IBlurBuild {
}
