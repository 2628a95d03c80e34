package com.elsavia.services.cloud;

parcelable CloudAddErrorInfo;
