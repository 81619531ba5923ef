/*
 * Extends the image resource with a GPU filter type, which stays null until setGpuType assigns
 * one.
 */
package com.miribex.stylephotocollage.manager.resource;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.sysresource.resource.WBImageRes;

public class TplFilterRes extends WBImageRes
{
	private GPUFilterType gpuType = null;

	public GPUFilterType getGpuType()
	{
		return gpuType;
	}

	public void setGpuType(GPUFilterType gpuType)
	{
		this.gpuType = gpuType;
	}

}
