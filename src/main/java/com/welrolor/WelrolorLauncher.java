/*
 * Starts the Spring Boot application, whose component scan from the com.welrolor package picks up
 * the endpoint classes beneath it.
 */
package com.welrolor;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class WelrolorLauncher {

	public static void main(String[] args) {
		SpringApplication.run(WelrolorLauncher.class, args);
	}
}
