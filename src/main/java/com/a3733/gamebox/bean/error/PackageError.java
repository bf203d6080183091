package com.a3733.gamebox.bean.error;

import java.io.Serializable;

public class PackageError implements Serializable {
}
