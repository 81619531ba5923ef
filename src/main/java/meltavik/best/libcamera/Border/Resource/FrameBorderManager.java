package meltavik.best.libcamera.Border.Resource;

/**
 * The frame families of the camera's frame bar.
 */
public class FrameBorderManager {
    public enum FrameShape { ONETOONE, THREETOFOUR, SQUARE, RECTANGLE, MIRROR, FISHEYE }
}
