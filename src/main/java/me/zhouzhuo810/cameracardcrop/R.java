package me.zhouzhuo810.cameracardcrop;

/**
 * 自动生成类
 *
 *
 */
public final class R {
    public static final class attr {
        public static final int borderType=0x7f03003d;
        public static final int tipText=0x7f0301fc;
        public static final int tipTextColor=0x7f0301fd;
        public static final int tipTextSize=0x7f0301fe;
    }
    public static final class drawable {
        public static final int flash_off=0x7f0700c0;
        public static final int flash_on=0x7f0700c1;
        public static final int ic_take_photo=0x7f07010e;
        public static final int iv_back=0x7f070110;
    }
    public static final class id {
        public static final int camera=0x7f080052;
        public static final int horizontal=0x7f0800ac;
        public static final int iv_back=0x7f0800dd;
        public static final int iv_flash=0x7f0800e2;
        public static final int iv_take=0x7f0800ee;
        public static final int rect=0x7f080156;
        public static final int vertical=0x7f080231;
    }
    public static final class layout {
        public static final int activity_crop=0x7f0a0029;
    }
    public static final class string {
        public static final int app_name=0x7f0e0032;
    }
    public static final class styleable {
        public static final int[] PreviewBorderView={
                0x7f03003d, 0x7f0301fc, 0x7f0301fd, 0x7f0301fe
        };
        public static final int PreviewBorderView_borderType=0;
        public static final int PreviewBorderView_tipText=1;
        public static final int PreviewBorderView_tipTextColor=2;
        public static final int PreviewBorderView_tipTextSize=3;
    }
}
