package com.elsavia.services.login;

parcelable LoginBean;
