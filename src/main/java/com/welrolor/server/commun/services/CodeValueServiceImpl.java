/*
 * Service that hands each call straight to CodeValueRepository. Its own work is limited to turning
 * a text id into a Long and giving null for a missing row.
 */
package com.welrolor.server.commun.services;

import com.welrolor.server.commun.entities.Code;
import com.welrolor.server.commun.entities.CodeValue;
import com.welrolor.server.commun.repository.CodeValueRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CodeValueServiceImpl implements CodeValueService {

	/**
	 * Injected into the field after construction, so an instance made with new has a null
	 * repository.
	 */
	@Autowired
	CodeValueRepository codeValueRepository;

	@Override
	public CodeValue save(CodeValue codeValue) {
		return codeValueRepository.save(codeValue);
	}

	@Override
	public void delete(CodeValue codeValue) {
		codeValueRepository.delete(codeValue);
	}

	@Override
	public CodeValue getOne(String id) {
		// Long.valueOf throws NumberFormatException for text such as "abc". An id with no row
		// gives null, not an exception.
		return codeValueRepository.findById(Long.valueOf(id)).orElse(null);
	}

	@Override
	public List<CodeValue> findAll() {
		return codeValueRepository.findAll();
	}

	@Override
	public CodeValue findByCodeValue(String codeValue) {
		return codeValueRepository.findByCodeValue(codeValue);
	}

	@Override
	public List<CodeValue> findCodeValueByCode(Code code) {
		return codeValueRepository.findCodeValueByCode(code);
	}

	@Override
	public List<CodeValue> findByIdentifier(String val) {
		return codeValueRepository.findCodeValueByCode_Identifier(val);
	}
}
