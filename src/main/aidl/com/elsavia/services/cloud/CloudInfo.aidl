package com.elsavia.services.cloud;

parcelable CloudInfo;
