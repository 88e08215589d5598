package com.lanrotro.walnut.basicservice.common;

/**
 * Implementations set up their members in init and report any setup failure by throwing.
 */
public interface InitializeRequired {

    /**
     * Initialize member
     * 
     * @throws Exception
     *             exception
     */
    void init() throws Exception ;
    
}
